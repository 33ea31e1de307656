package app.ads

import app.rate.RequestManager
import app.proxy.support.Function1ByKind
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.tracking.AppLog

/** One AdMob load of a native ad for a slot, with the unit id at index of the detail's ids. */
class NativeAdLoadAttempt(
    private val detail: NewAdDetail,
    private val index: Int,
    private val slot: NativeAdSlot,
    private val restart: Boolean,
) {

    /**
     * Both listeners get the same continuation, and only they can resume it. It may be resumed
     * once only; a second resume throws IllegalStateException.
     */
    suspend fun load(scope: CoroutineScope) {
        // Suspends until one of the ad listeners resumes the continuation
        suspendCancellableCoroutine<Unit> { cont ->
            AppLog.log("${detail.title} Ads is ${RocketApp.hasShownAd} loading with id:${detail.ids[index]}")
            RequestManager.getInstance().fetchPublicIp(Function1ByKind(slot, 8))

            // This throws NullPointerException if RocketApp.instance is not yet set.
            val context = RocketApp.instance!!
            // index must lie within ids and the entry must be a String. Otherwise the exception
            // comes from the log call above, before any load starts.
            val unitId = detail.ids[index]

            val adLoader = AdLoader.Builder(context, unitId)
                .forNativeAd(NativeAdLoadedListener(scope, slot, detail, index, cont))
                .withAdListener(NativeAdListener(detail, slot, scope, index, restart, cont))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            // The HTTP timeout is 20000 ms, which is 20 s.
            adLoader.loadAd(AdRequest.Builder().setHttpTimeoutMillis(20000).build())
        }
    }
}
