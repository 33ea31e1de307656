package app.ads

import app.tracking.AppLog
import com.google.android.gms.ads.nativead.NativeAd
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.resume

/**
 * A native ad arrived: while the load's scope is active it is cached in the loader with its load
 * time and handed to the loader's callback (false = draw it). The waiting load then goes on.
 */
class NativeAdLoadedListener(
    private val scope: CoroutineScope,
    private val loader: NativeAdLoader2,
    private val detail: NewAdDetail,
    private val index: Int,
    private val cont: CancellableContinuation<Unit>
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        loader.loading = false
        if (scope.isActive) {
            loader.nativeAd = ad
            loader.loadTime = System.currentTimeMillis()
            AppLog.log("${detail.title} Ad is load Success with id:${detail.ids[index]}")
            loader.callback?.invoke(false, ad)
        }
        if (cont.isActive) cont.resume(Unit)
    }
}
