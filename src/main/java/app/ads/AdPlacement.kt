package app.ads

import app.stats.AdStats
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One interstitial slot: the ad it holds, its unit id, the public IP at load time and whether a load
 * runs. loadAd applies the same rules as NativeAdSlot.loadAd before it asks AdMob for an ad.
 */
class AdPlacement {
    @JvmField var ad: InterstitialAd? = null
    @JvmField var adId: String = ""
    /** The public IP when the ad was loaded. */
    @JvmField var loadIp: String = ""
    @JvmField var loading: Boolean? = false
    @JvmField var loadedAt: Long = 0
    /** Told of each load of this slot that brings no callback of its own. */
    @JvmField var listener: ((String, Boolean) -> Unit)? = null

    fun loadAd(detail: NewAdDetail, tryAll: Boolean, index: Int, onLoaded: ((String, Boolean) -> Unit)?) {
        // AdMob interstitials may be shown within an hour of loading; an older one is dropped.
        if (ad != null && System.currentTimeMillis() - loadedAt >= 3600000L) {
            ad = null
        }
        if (detail.ids.isNullOrEmpty()) return
        val con = RocketApp.adControl.rocketCon
        // The same four daily caps as native ads: shows and clicks of this placement and of all.
        if (AdStats.getShowCount(detail.title) >= detail.rtShow || AdStats.getShowCount(con.title) >= con.rtShow ||
            AdStats.getClickCount(detail.title) >= detail.rtClick || AdStats.getClickCount(con.title) >= con.rtClick
        ) return
        val show = when (detail.show) {
            "off" -> false
            "on" -> true
            else -> InstallReferrerHolder.referredByAd
        }
        if (!show || ad != null || loading == true) return
        loading = true
        val callback = onLoaded ?: listener ?: { _, _ -> }
        // AdMob is asked on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            loadInterstitial(this@AdPlacement, detail, index, callback, tryAll)
        }
    }
}
