/*
 * Waits a configured number of seconds, then taps the connect button if the app is not connected,
 * VPN consent is already granted and the refer setting allows it.
 */
package app.home

import android.net.VpnService
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.InstallReferrerHolder
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment
import kotlinx.coroutines.delay

class VpnAutoStartJob(private val fragment: HomeFragment) {
    suspend fun run() {
        // ts counts whole seconds, so 3 gives a 3000 ms delay.
        val ms = RocketApp.autoConfig.ts.toInt() * 1000L
        delay(ms)

        // VpnService.prepare returns null only when the app already holds VPN consent, so the tap
        // will not need the system dialog.
        if (!RocketApp.isConnected && VpnService.prepare(fragment.getBaseActivity()) == null) {
            // "on" always connects, "re" only when the referrer flag is set
            if (RocketApp.autoConfig.refer == "on" ||
                (RocketApp.autoConfig.refer == "re" && InstallReferrerHolder.referredByAd)
            ) {
                val btn = fragment.view?.findViewById<ConstraintLayout>(R.id.rocket_go)
                btn?.callOnClick()
            }
        }
    }
}
