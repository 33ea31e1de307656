/*
 * Pings servers in batches of 20 on the IO dispatcher, pausing after each batch so its pings can
 * finish, then passes the whole list to onBatchDone.
 */
package app.ads

import com.soltanor.proxy.fast.stable.persistence.Server
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.pingBatch(
    servers: List<Server>, // 服务器列表
    pingCount: Int, // 每次执行ping命令的次数
    timeoutSec: Int, // ping超时时间，单位：秒
    onBatchDone: (List<Server>) -> Unit, // 全部批次完成后回调
    onHostPinged: PingResultCallback // ping完毕回调
) {
    val pingJobs = ArrayList<Job>()
    // 每批20个服务器
    for (group in 0 until ceil(servers.size / 20.0).toInt()) {
        val from = 20 * group
        val to = minOf(from + 20, servers.size)
        val hostsSlice = servers.subList(from, to)
        for (server in hostsSlice) {
            val job = launch(Dispatchers.IO) {
                pingHost(server, pingCount, timeoutSec, onHostPinged)
            }
            pingJobs.add(job)
        }
        // With pingCount 4 this is 3500, so an unfinished batch is given 4000 ms in total.
        val remainingMillis = (pingCount * 1000) - 500
        delay(500) // 等待子协程执行
        if (!hostsSlice.all { it.isPingFinish }) {// 没有全部都收到结果
            delay(remainingMillis.toLong()) // 等待剩余的ping时间
            // pingJobs keeps the jobs of earlier batches too, so this cancels those as well.
            for (job in pingJobs) {// 超过超时时间没结束的协程，取消
                job.cancel()
            }
        }
    }
    onBatchDone(servers)
}
