package app.ads

import com.soltanor.proxy.fast.stable.persistence.NewAdDetail
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine of one native load (NativeAdSlot.loadAd): the unit id, then the load itself. */
class LoadAdBlock(
    private val detail: NewAdDetail,
    private val index: Int,
    private val slot: NativeAdSlot,
    private val restart: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        slot.adKey = detail.ids[index]
        NativeAdLoadAttempt(detail, index, slot, restart).load(scope)
    }
}
