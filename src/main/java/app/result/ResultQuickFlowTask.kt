package app.result

import app.ads.InterstitialAdManager
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Prepares the quick network test the connected result offers (its button): the scan screen's
 * interstitial and native ad are asked for while the result is shown.
 */
class ResultQuickFlowTask(
    private val activity: ResultActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val type = activity.getResultType()
        if (type == "TYPE_CONN" || type == "TYPE_QUICK") {
            InterstitialAdManager.backAds.loadAd(RocketApp.adControl.rtScan, true, 0, null)
            InterstitialAdManager.nativeAdsC.loadAd(RocketApp.adControl.rtSOrMNative, true, 0)
        }
    }
}
