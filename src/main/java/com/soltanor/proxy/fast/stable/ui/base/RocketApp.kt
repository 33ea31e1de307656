/*
 * Application that initialises Core in every process and, on Android P and later, gives each
 * non-main process its own WebView data directory. Only the main process parses the ad settings,
 * starts Firebase Remote Config, registers activity callbacks and launches the ad, referrer,
 * session and Adjust setup. The companion holds process-wide flags and settings shared by the
 * screens. WorkManager takes its configuration from Core, and Core refreshes its notification
 * channels on configuration changes.
 */
package com.soltanor.proxy.fast.stable.ui.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import androidx.work.Configuration
import app.ads.AppPrefs
import app.ads.AdvertisingIdFetcher
import lifecycle.NoOpActivityCallbacks
import startup.AppLifecycleCallbacks
import app.startup.InstallReferrerJob
import app.startup.SessionReportJob
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.github.shadowsocks.Core
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.persistence.AutoD
import com.soltanor.proxy.fast.stable.persistence.NewAdControl
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

class RocketApp: Application(), Configuration.Provider {

    var adJobResult: Job? = null
    val core = Core

    override fun onCreate() {
        super.onCreate()
        // Set first so the lateinit instance is already readable by anything the calls below reach
        // through RocketApp.instance.
        instance = this
        core.init(this, HomeActivity::class)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val pid = Process.myPid()
        val manager = applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // True only when a running process has both this pid and a name equal to the package name.
        // A process named with a suffix after the package, such as ":bg", fails the match and
        // skips the whole main-process block.
        val inMainProcess = manager.runningAppProcesses.any {
            pid == it.pid && applicationContext.packageName == it.processName
        }

        // Runs in every process: a process other than the main one keeps its own WebView data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            // A null or empty name, or the main process's own name, keeps the default WebView
            // directory.
            if (processName != null && processName.isNotEmpty() && packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        if (inMainProcess) {
            // adControl is parsed by Gson from the stored "advert_info" string. The inline JSON is
            // used only when that pref is absent, with one entry per ad slot holding title,
            // rtShow, rtClick and, for most slots, show and ids. A stored string that is not valid
            // JSON makes fromJson throw here, during startup.
            adControl = Gson().fromJson(
                AppPrefs.getStringPref("advert_info",
                    "{\n            \"rocketCon\":{\n            \"title\":\"rocketCon\",\n            \"rtShow\":60,\n            \"rtClick\":15\n            },\n            \"rtLoading\":{\n            \"title\":\"rtLoading\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"on\",\n            \"ids\":[\n            \"ca-app-pub-0000000000000000/0000000001\"\n            ]\n            },\n            \"rtPageIn\":{\n            \"title\":\"rtPageIn\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            ]\n            },\n            \"rtPageOut\":{\n            \"title\":\"rtPageOut\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            ]\n            },\n            \"rtConnect\":{\n            \"title\":\"rtConnect\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-0000000000000000/0000000001\"\n            ]\n            },\n            \"rtScan\":{\n            \"title\":\"rtScan\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-0000000000000000/0000000001\"\n            ]\n            },\n            \"rtMajor\":{\n            \"title\":\"rtMajor\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[]\n            },\n            \"rtDisconnect\":{\n            \"title\":\"rtDisconnect\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-0000000000000000/0000000001\"\n            ]\n            },\n            \"rtBackUp\":{\n            \"title\":\"rtBackUp\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-0000000000000000/0000000001\"\n            ]\n            },\n            \"rtHomeNative\":{\n            \"title\":\"rtHomeNative\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"on\",\n            \"ids\":[\n            \"ca-app-pub-0000000000000000/0000000002\"\n            ]\n            },\n            \"rtResultNative\":{\n            \"title\":\"rtResultNative\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-0000000000000000/0000000002\"\n            ]\n            },\n            \"rtSOrMNative\":{\n            \"title\":\"rtSOrMNative\",\n            \"rtShow\":150,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-0000000000000000/0000000002\"\n            ]\n            },\n            \"rtServerBanner\":{\n            \"title\":\"rtServerBanner\",\n            \"rtShow\":150,\n            \"rtClick\":3,\n            \"show\":\"on\",\n            \"ids\":[\n            \"ca-app-pub-0000000000000000/0000000003\"\n            ]\n            }\n            }"),
                NewAdControl::class.java)
            // On a device Firebase is set up by its content provider; this returns that app there.
            FirebaseApp.initializeApp(this)
            // The settings and defaults calls return tasks that are not awaited, so
            // fetchAndActivate is started right after them without waiting.
            val mFirebaseRemoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                // 设置为0保证每次都会拉去新数据
                minimumFetchIntervalInSeconds=0
            }
            // 设置配置
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            // 设置默认值
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // 拉取值
            mFirebaseRemoteConfig.fetchAndActivate()
                // 监听拉取结果
                .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    mFirebaseRemoteConfig.activate()
                }
            }).addOnFailureListener { it.printStackTrace() }
            // These callbacks are registered only in the main process. Activities in other
            // processes are not seen by AppLifecycleCallbacks or NoOpActivityCallbacks.
            registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
            // Runs in GlobalScope on the IO dispatcher, so the fetch is tied to no lifecycle and
            // nothing here keeps a handle to cancel it.
            GlobalScope.launch(Dispatchers.IO, block = AdvertisingIdFetcher(this, null) as suspend CoroutineScope.() -> Unit)
            MobileAds.initialize(this)
            // Each job gets its own throwaway scope with a SupervisorJob. Neither job is stored,
            // so they cannot be cancelled from here.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                InstallReferrerJob.run()
            }
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                // Inside launch, this is the coroutine's scope, not RocketApp.
                SessionReportJob.run(this)
            }
            // Adjust is configured for the production environment with logging suppressed, then
            // started by Adjust.onCreate.
            val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
            config.setLogLevel(LogLevel.SUPRESS)
            Adjust.onCreate(config)
            // Application lifecycle callbacks are invoked in registration order, so this one runs
            // after AppLifecycleCallbacks for each activity event.
            registerActivityLifecycleCallbacks(NoOpActivityCallbacks())
        }
    }

    companion object {

        @JvmField var isAdLoaded = false
        @JvmField var hasShownAd = false

        /** A reconnect asked for from the notification; Home taps connect once for it. */
        @JvmField var reconnectRequested = false

        /** The VPN is connected (kept by the home screen from the service's state). */
        @JvmField var isConnected = false

        /** The VPN service is running (connecting or connected). */
        @JvmField var running = false

        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: RocketApp

        /** An interstitial is on screen (no second one is shown over it). */
        @JvmField var isAdShowing: Boolean = false
        /**
         * Kept as a String with default "b". Readers compare or parse it themselves.
         */
        @JvmField
        var configVariant: String = "b"

        /**
         * A number held as text. Readers must convert it before any arithmetic.
         */
        @JvmField
        var showIntervalSeconds: String = "60"

        @JvmField
        var clickLimit: String = "3"
        //广告配置项
        @JvmField
        var adControl = NewAdControl()

        @JvmField
        var pendingItems: ArrayList<Any> = arrayListOf()
        @JvmField
        var autoConfig: AutoD = AutoD()
        @JvmField
        var isEnabled = true
        @JvmField
        var activeList: ArrayList<Any> = ArrayList()
        /** The flow (TYPE_CONN, ...) the next result or test screen gets as its TYPE_FUNCTION. */
        @JvmField
        var functionType: String = ""
    }

    /**
     * WorkManager requests its configuration from the Application through Configuration.Provider,
     * and this delegates it to Core.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        core.getWorkManagerConfiguration()

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Calls Core after every configuration change so that it can update its notification
        // channels.
        core.updateNotificationChannels()
    }
}
