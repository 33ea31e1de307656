package app.home

import app.ads.InterstitialAdManager
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment
import kotlinx.coroutines.delay

/**
 * On each resume: shows the cached home native ad, or asks for one.
 */
class ResumeCoroutine(private val fragment: HomeFragment) {
    suspend fun run() {
        delay(300)
        if (InterstitialAdManager.nativeAdsA.nativeAd != null) {
            HomeFragment.refreshAdView(fragment)
        } else {
            InterstitialAdManager.nativeAdsA.loadAd(RocketApp.adControl.rtHomeNative, true, 0)
        }
    }
}
