/*
 * Sets the home screen's server status from the app's connection flag, then after a pause may tap
 * the connect button without user input. It reads shared flags on RocketApp, clears
 * reconnectRequested, and writes HomeViewModel.serverStatus. The tap needs the fragment's view; if
 * the view or button is missing, nothing happens.
 */
package app.home

import androidx.constraintlayout.widget.ConstraintLayout
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.tools.ServerStatus
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel
import kotlinx.coroutines.delay

class AutoConnectJob(private val fragment: HomeFragment) {
    suspend fun run() {
        delay(100)

        if (RocketApp.isConnected) {
            HomeViewModel.serverStatus.value = ServerStatus.Connected
        } else {
            HomeViewModel.serverStatus.value = ServerStatus.Default
        }

        delay(500)

        val h = fragment
        // The first branch covers a visible page that is neither enabled nor connected. A pending
        // reconnect is handled only when this branch does not apply, and both skip the tap while
        // an ad is loaded.
        if (!RocketApp.isEnabled && h.isPageShowing && !RocketApp.isConnected) {
            if (!RocketApp.isAdLoaded) {
                val btn = h.view?.findViewById<ConstraintLayout>(R.id.rocket_go)
                // callOnClick runs the button's click listener as a tap would.
                btn?.callOnClick()
            }
        } else if (RocketApp.reconnectRequested && !RocketApp.isConnected) {
            // The reconnect flag is cleared before the tap so the retry starts from a clean
            // state.
            RocketApp.reconnectRequested = false
            if (!RocketApp.isAdLoaded) {
                val btn = h.view?.findViewById<ConstraintLayout>(R.id.rocket_go)
                btn?.callOnClick()
            }
        }
    }
}
