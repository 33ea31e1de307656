/*
 * Runs the system ping command for one server and polls the process exit code to set whether the
 * server is accessible. PingTimeReader jobs read stdout and stderr on GlobalScope, so they are not
 * cancelled with the calling scope, and only the stdout reader gets onResult.
 */
package app.ads

import com.soltanor.proxy.fast.stable.persistence.Server
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.pingHost(
    server: Server, // 服务器对象
    pingCount: Int, // 每次执行ping命令的次数
    timeoutSec: Int, // ping超时时间，单位：秒
    onResult: PingResultCallback // ping结果回调
) {
    val host = server.host
    // A host of "0" is skipped, and a host without a dot falls through with nothing done; a null
    // host throws at the !! below.
    if (host == "0") {
        return
    }

    if (host!!.contains(".")) {
        val command = "ping -c $pingCount -w $timeoutSec $host"
        // 成员函数exec返回Process实例
        val process = try {
            Runtime.getRuntime().exec(command)
        } catch (e: IOException) {
            return
        }
        // 读取标准错误
        val errorStream = process.errorStream
        GlobalScope.launch(block = PingTimeReader("err:$host", errorStream, server, null, null) as suspend CoroutineScope.() -> Unit)
        // 读取标准输出
        val inputStream = process.inputStream
        GlobalScope.launch(block = PingTimeReader("out:$host", inputStream, server, onResult, null) as suspend CoroutineScope.() -> Unit)
        val pollMillis = 30L // 常规状态休眠时间
        val maxWaits = pingCount * 1000 // 最大等待时间，毫秒
        var waited = 0 // 已计入的等待时间，每次休眠计50毫秒
        // Each pass adds 50 to waited but sleeps only 30 ms, so pingCount 4 gives 80 passes, about 2.4
        // s of real waiting.
        while (waited < maxWaits) { // 循环等待，直到进程结束或超时
            try {
                val exitCode = process.exitValue() // 获取进程的退出码，进程未结束时抛出异常
                server.isAccessible = (exitCode == 0) // 0=访问成功，1表示没有接收到任何数据包，其它=失败
                break // 成功中断循环
            } catch (e: IllegalThreadStateException) {
            }
            // 进程尚未结束，继续等待
            waited += 50
            delay(pollMillis)
        }
        // Reached after exit or when waited hits maxWaits; in the second case isAccessible keeps
        // its earlier value and the process is not stopped here.
        return
    }
}
