package app.ads

import app.rate.RequestManager
import app.proxy.support.ActionLambda
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.tracking.AppLog

class NativeAdLoader(
    private val detail: NewAdDetail,
    private val index: Int,
    private val listener: NativeAdLoader2,
    private val autoShow: Boolean,
) {

    /**
     * Both listeners get the same continuation, and only they can resume it. It may be resumed
     * once only; a second resume throws IllegalStateException.
     */
    suspend fun load(scope: CoroutineScope) {
        // Suspends until one of the ad listeners resumes the continuation
        suspendCancellableCoroutine<Unit> { cont ->
            AppLog.log("${detail.title} Ads is ${RocketApp.hasShownAd} loading with id:${detail.ids[index] as String}")
            RequestManager.getInstance().fetchPublicIp(ActionLambda(listener, 8))

            // This throws NullPointerException if RocketApp.instance is not yet set.
            val context = RocketApp.instance!!
            // index must lie within ids and the entry must be a String. Otherwise the exception
            // comes from the log call above, before any load starts.
            val unitId = detail.ids[index] as String

            val adLoader = AdLoader.Builder(context, unitId)
                .forNativeAd(NativeAdLoadedListener(scope, listener, detail, index, cont))
                .withAdListener(NativeAdListener(detail, listener, scope, index, autoShow, cont))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            // The HTTP timeout is 20000 ms, which is 20 s.
            adLoader.loadAd(AdRequest.Builder().setHttpTimeoutMillis(20000).build())
        }
    }
}
