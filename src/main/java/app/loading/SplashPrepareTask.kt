package app.loading

import app.ads.AppPrefs
import app.ads.InterstitialAdManager
import app.tracking.AppLog
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.soltanor.proxy.fast.stable.persistence.AutoD
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The splash's preparation: the splash interstitial (which the progress waits for) and the home
 * native ad are asked for, the VPN profiles are made from the servers the app knows, and the
 * auto-connect setting is read from Remote Config.
 */
class SplashPrepareTask(
    @Suppress("UNUSED_PARAMETER") private val activity: LoadingActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        InterstitialAdManager.splashAds.loadAd(RocketApp.adControl.rtLoading, true, 0, null)
        InterstitialAdManager.nativeAdsA.loadAd(RocketApp.adControl.rtHomeNative, true, 0)
        AppPrefs.syncProfiles(AppPrefs.getServerList())
        RocketApp.autoConfig = withContext(Dispatchers.IO) { readAutoConfig() }
    }

    /**
     * AutoD is a JSON value like the ad config ({"refer":"on|re|off","ts":"<seconds>"}); Remote
     * Config, fetched by RocketApp and read nowhere else for it, is its only source (key name
     * chosen here, as upgrade_* in UpgradeCheckTask). Absent or unreadable: AutoD's defaults.
     */
    private fun readAutoConfig(): AutoD = try {
        Gson().fromJson(Firebase.remoteConfig.getString("auto_config"), AutoD::class.java) ?: AutoD()
    } catch (e: Exception) {
        AppLog.logError("auto_config: $e")
        AutoD()
    }
}
