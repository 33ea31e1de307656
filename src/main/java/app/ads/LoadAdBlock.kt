package app.ads

import com.soltanor.proxy.fast.stable.persistence.NewAdDetail
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine of one native load (NativeAdLoader2.loadAd): the unit id, then the load itself. */
class LoadAdBlock(
    private val detail: NewAdDetail,
    private val index: Int,
    private val loader: NativeAdLoader2,
    private val restart: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.adKey = detail.ids[index]
        NativeAdLoader(detail, index, loader, restart).load(scope)
    }
}
