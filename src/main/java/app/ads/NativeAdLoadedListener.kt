package app.ads

import app.tracking.AppLog
import com.google.android.gms.ads.nativead.NativeAd
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.resume

/**
 * A native ad arrived: while the load's scope is active it is cached in the slot with its load
 * time and handed to the slot's callback (false = draw it). The waiting load then goes on.
 */
class NativeAdLoadedListener(
    private val scope: CoroutineScope,
    private val slot: NativeAdSlot,
    private val detail: NewAdDetail,
    private val index: Int,
    private val cont: CancellableContinuation<Unit>
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        slot.loading = false
        if (scope.isActive) {
            slot.nativeAd = ad
            slot.loadTime = System.currentTimeMillis()
            AppLog.log("${detail.title} Ad is load Success with id:${detail.ids[index]}")
            slot.callback?.invoke(false, ad)
        }
        if (cont.isActive) cont.resume(Unit)
    }
}
