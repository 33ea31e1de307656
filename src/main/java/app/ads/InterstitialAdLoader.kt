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
    myAd: AdPlacement,
    newAdDetail: NewAdDetail,
    idArrayPos: Int,
    loadCallback: (String, Boolean) -> Unit,
    isLoadNextIndex: Boolean
) {
    // Suspends until InterstitialLoadCallback resumes con, which it receives together with this
    // scope.
    suspendCancellableCoroutine<Unit> { con ->
        RequestManager.getInstance()
            .fetchPublicIp(Function1ByKind(myAd, 7))
        val adRequest: AdRequest = AdRequest.Builder().build()
        // idArrayPos must be a valid index into ids, otherwise this throws before any load starts.
        myAd.adId = newAdDetail.ids[idArrayPos]
        // Throws if RocketApp.instance is null.
        InterstitialAd.load(RocketApp.instance!!,
            newAdDetail.ids[idArrayPos],
            adRequest,
            InterstitialLoadCallback(
                myAd,
                this,
                newAdDetail,
                loadCallback,
                con,
                idArrayPos,
                isLoadNextIndex
            )
        )
    }
}
