package app.startup

import android.app.Activity
import app.ads.AppPrefs
import app.ads.NotificationHelper
import com.github.shadowsocks.Core
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import kotlinx.coroutines.delay

/**
 * Stops the VPN once the app has stayed in the background for the configured time.
 * Waits the configured number of seconds; if [RocketApp.hasShownAd] is set, it is cleared,
 * [NotificationHelper.showNotification] runs and the "dis_times" counter goes up by one.
 */
object AutoDisconnectJob {

    suspend fun run(activity: Activity) {
        // The interval is converted to Int before scaling to milliseconds, so 30 seconds waits
        // 30000 ms.
        delay(RocketApp.showIntervalSeconds.toInt() * 1000L)
        if (RocketApp.hasShownAd) {
            Core.stopService()
            RocketApp.hasShownAd = false
            NotificationHelper.showNotification(activity)
            // "dis_times" must already be stored, because the non-null assertion throws when it is
            // absent.
            AppPrefs.putIntPref("dis_times", AppPrefs.getIntPref("dis_times")!! + 1)
        }
    }
}
