package app.ads

import app.rate.RequestManager
import app.proxy.support.Function1ByKind
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun CoroutineScope.loadInterstitial(
    placement: AdPlacement,
    newAdDetail: NewAdDetail,
    index: Int,
    onLoaded: (String, Boolean) -> Unit,
    tryAll: Boolean
) {
    // Suspends until InterstitialLoadCallback resumes cont, which it receives together with this
    // scope.
    suspendCancellableCoroutine<Unit> { cont ->
        RequestManager.getInstance()
            .fetchPublicIp(Function1ByKind(placement, 7))
        val adRequest: AdRequest = AdRequest.Builder().build()
        // index must be a valid index into ids, otherwise this throws before any load starts.
        placement.adId = newAdDetail.ids[index]
        // Throws if RocketApp.instance is null.
        InterstitialAd.load(RocketApp.instance!!,
            newAdDetail.ids[index],
            adRequest,
            InterstitialLoadCallback(
                placement,
                this,
                newAdDetail,
                onLoaded,
                cont,
                index,
                tryAll
            )
        )
    }
}
