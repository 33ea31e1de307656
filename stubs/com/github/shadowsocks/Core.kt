// Stand-in for the VPN core (the module is not served): app context, notification channel, the
// current profile and the start/stop of the in-process VPN runner (bg.ServiceHolder).
package com.github.shadowsocks

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.work.Configuration
import app.proxy.support.Function1ByKind
import app.proxy.support.CrashlyticsTree
import com.github.shadowsocks.bg.ServiceHolder
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import kotlin.reflect.KClass
import timber.log.Timber

object Core {
    lateinit var app: Application

    /** The activity the VPN notification opens. */
    lateinit var configureIntent: (Context) -> PendingIntent

    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
        // The module's log (Timber, e.g. the profile URL parser) goes to logcat and Crashlytics.
        Timber.plant(CrashlyticsTree())
        configureIntent = { Function1ByKind(configureClass, 0).invoke(it) as PendingIntent }
        updateNotificationChannels()
    }

    fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** Creates (or updates the name of) the VPN service's notification channel. */
    fun updateNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            app.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel("service-vpn", "VPN service", NotificationManager.IMPORTANCE_LOW))
        }
    }

    /** Starts the VPN service with the current profile. */
    fun startService() = ServiceHolder.INSTANCE.startRunner()

    /** Stops the VPN service. */
    fun stopService() = ServiceHolder.INSTANCE.base.stopRunner(false, null)

    /** Makes the profile with this id the current one; null when there is none. */
    fun switchProfile(id: Long): Profile? {
        val profile = PrivateDatabase.Companion.getProfileDao().get(id) ?: return null
        app.getSharedPreferences("core", Context.MODE_PRIVATE).edit().putLong("profileId", id).apply()
        return profile
    }

    fun currentProfile(): Profile? =
        PrivateDatabase.Companion.getProfileDao().get(app.getSharedPreferences("core", Context.MODE_PRIVATE).getLong("profileId", 0L))
}
