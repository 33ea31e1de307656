package app.home

import app.ads.InterstitialAdManager
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment

/**
 * The ad chance after a connect or disconnect: the slot startProgress loaded is shown (rtConnect
 * in splashAds, rtDisconnect in rtPageInAds), then the result screen opens.
 */
class AdChanceCoroutine(private val fragment: HomeFragment, private val connected: Boolean) {
    suspend fun run() {
        InterstitialAdManager.showAd(
            fragment.getBaseActivity(),
            if (connected) InterstitialAdManager.splashAds else InterstitialAdManager.rtPageInAds,
            if (connected) RocketApp.adControl.rtConnect else RocketApp.adControl.rtDisconnect,
            ResultNavigator(connected, fragment)
        )
    }
}
