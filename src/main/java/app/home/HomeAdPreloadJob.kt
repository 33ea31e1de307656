/*
 * After a 500 ms wait, shows the home native ad if one is ready and the page is visible without an
 * ad yet, or else requests one. It then requests the page-in and page-out interstitials.
 */
package app.home

import app.ads.InterstitialAdManager
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment
import kotlinx.coroutines.delay

class HomeAdPreloadJob(private val fragment: HomeFragment) {
    suspend fun run() {
        delay(500)

        if (fragment.isPageShowing && !fragment.hasShownAd) {
            if (InterstitialAdManager.nativeAdsA.nativeAd != null) {
                fragment.showNativeAd()
            } else {
                InterstitialAdManager.nativeAdsA.loadAd(RocketApp.adControl.rtHomeNative, true, 0)
            }
        }

        // These two loads run whether or not the page is showing.
        InterstitialAdManager.rtPageInAds.loadAd(RocketApp.adControl.rtPageIn, true, 0, null)

        InterstitialAdManager.rtPageOutAds.loadAd(RocketApp.adControl.rtPageOut, true, 0, null)
    }
}
