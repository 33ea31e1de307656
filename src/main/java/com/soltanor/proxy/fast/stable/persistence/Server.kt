/*
 * Holds one proxy server's connection details, selection state and ping result. A pingTime of
 * 99999 means the ping is still pending.
 */
package com.soltanor.proxy.fast.stable.persistence

data class Server(
        var id: Int? = -1,
        var icon: String? = "",      // 国家图标
        var title: String? = "",
        var host: String? = "",      // ip或域名
        var pwd: String? = "",       // 连接密码
        var port: Int? = 0,          // 端口号
        var method: String? = "",    // 加密方式
        var pingTime: Long? = 99999L,  // ping耗时，99999表示尚未完成
        var isAccessible: Boolean? = true,  // 是否可达
        var checked: Boolean? = false,      // 是否选中
        var rank:Int? = 0
) {
    /**
     * True when pingTime is null or not 99999. For example, 120 gives true and the default 99999
     * gives false.
     */
    val isPingFinish: Boolean
        get() = pingTime == null || pingTime != 99999L
}
