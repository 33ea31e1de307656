package scan

import android.net.TrafficStats
import android.widget.TextView
import app.ads.InterstitialAdManager
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.ui.scan.WifiTestResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.text.DecimalFormat
import kotlin.coroutines.Continuation

/**
 * While the test result is shown, measures this device's download and upload speed each second
 * (all traffic through its interfaces) and shows them.
 */
class WifiTestCoroutine(
    private val activity: WifiTestResultActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var rx = TrafficStats.getTotalRxBytes()
        var tx = TrafficStats.getTotalTxBytes()
        // Totals of -1 mean the device does not count traffic: nothing to measure then.
        while (rx >= 0 && tx >= 0) {
            delay(1000L)
            val newRx = TrafficStats.getTotalRxBytes()
            val newTx = TrafficStats.getTotalTxBytes()
            InterstitialAdManager.downloadSpeed = newRx - rx
            InterstitialAdManager.uploadSpeed = newTx - tx
            rx = newRx
            tx = newTx
            if (InterstitialAdManager.downloadSpeed > 0) {
                (activity.findCachedView(R.id.tv_down_num) as TextView).text = format(InterstitialAdManager.downloadSpeed)
            }
            if (InterstitialAdManager.uploadSpeed > 0) {
                (activity.findCachedView(R.id.tv_up_num) as TextView).text = format(InterstitialAdManager.uploadSpeed)
            }
        }
    }

    /** The result screen's own bands: B/s, Kb/s, then Mb/s. */
    private fun format(bytesPerSecond: Long) = when {
        bytesPerSecond < 1024 -> DecimalFormat("0.00").format(bytesPerSecond) + " B/s"
        bytesPerSecond < 1048576 -> DecimalFormat("0.00").format(bytesPerSecond / 1024.0) + " Kb/s"
        else -> DecimalFormat("0.00").format(bytesPerSecond / 1024.0 / 1024.0) + " Mb/s"
    }
}
