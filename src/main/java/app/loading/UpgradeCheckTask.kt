package app.loading

import bus.MessageBus
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.soltanor.proxy.fast.stable.persistence.UpgradeInfo
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tells home when a newer version is known: the newest version code and its upgrade text come from
 * Remote Config ("upgrade_version", "upgrade_info"); a newer one is posted on "key_upgrade".
 */
class UpgradeCheckTask(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = Firebase.remoteConfig
        val app = RocketApp.instance
        @Suppress("DEPRECATION")
        val current = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toLong()
        if (config.getLong("upgrade_version") > current) {
            val info = Gson().fromJson(config.getString("upgrade_info"), UpgradeInfo::class.java) ?: UpgradeInfo()
            MessageBus.get("key_upgrade").post(info)
        }
    }
}
