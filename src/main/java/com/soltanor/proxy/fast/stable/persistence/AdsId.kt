/*
 * Mutable entry that pairs an id with a rank, an on flag that defaults to false, and an optional
 * MoreSetting.
 */
package com.soltanor.proxy.fast.stable.persistence

data class AdsId(
    var id: String? = "",
    var rank: Int? = 0,
    var on: Boolean? = false,
    var moreSetting: MoreSetting? = null
)
