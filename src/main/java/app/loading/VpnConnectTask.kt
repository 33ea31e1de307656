package app.loading

import app.ads.AdPrefs
import app.ads.InterstitialAdManager
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The splash's preparation: the splash interstitial (which the progress waits for) and the home
 * native ad are asked for, and the VPN profiles are made from the servers the app knows.
 */
class VpnConnectTask(
    @Suppress("UNUSED_PARAMETER") private val activity: LoadingActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        InterstitialAdManager.splashAds.loadAd(RocketApp.adControl.rtLoading, true, 0, null)
        InterstitialAdManager.nativeAdsA.loadAd(RocketApp.adControl.rtHomeNative, true, 0)
        AdPrefs.syncProfiles(AdPrefs.getServerList())
    }
}
