package app.home

import app.ads.InterstitialAdManager
import app.tracking.AppLog
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment

/**
 * Told when an interstitial slot of the home screen has loaded (kind 0 the backup slot, 1 rtConnect
 * in splashAds, 2 rtDisconnect in rtPageInAds); the connect / disconnect ads go on to the view model.
 */
class HomeAdLoadedCallback(
    private val fragment: HomeFragment,
    private val kind: Int
) : (String, Boolean) -> Unit {
    override fun invoke(title: String, loaded: Boolean) {
        AppLog.log("$title loaded:$loaded")
        when (kind) {
            1 -> fragment.getViewModel().loadInterstitial(title, InterstitialAdManager.splashAds.ad)
            2 -> fragment.getViewModel().loadInterstitial(title, InterstitialAdManager.rtPageInAds.ad)
        }
    }
}
