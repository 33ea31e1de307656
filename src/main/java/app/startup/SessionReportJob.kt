package app.startup

import app.ads.AppPrefs
import app.rate.RequestManager
import com.soltanor.proxy.fast.stable.database.RocketDataBase
import com.soltanor.proxy.fast.stable.tools.ParameterUtil
import com.soltanor.proxy.fast.stable.ui.base.RocketApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Sends the "sis" report when more than 3 minutes have passed since the last one, then every
 * 5 minutes hands the stored records to the backend once enough of them have accumulated.
 */
object SessionReportJob {

    suspend fun run(scope: CoroutineScope) {
        val now = System.currentTimeMillis()
        // 180_000 ms is 3 minutes. "session_time" must already be stored, and a restart within
        // that window skips the report.
        if (now - AppPrefs.getLongPref("session_time")!! > 180_000L) {
            delay(1000L)
            RequestManager.getInstance().sendMessage(
                ParameterUtil.formatJsonString(ParameterUtil.generalField("sis", null))
            )
            // The time is stored after sending, so the next check measures from this report.
            AppPrefs.putLongPref("session_time", System.currentTimeMillis())
        }

        while (scope.isActive) {
            // The list is rebuilt from the database on each pass, so no record is counted twice
            // across passes.
            RocketApp.activeList.clear()
            if (RocketDataBase.config.dataDao().all.isNotEmpty()) {
                RocketApp.activeList.addAll(RocketDataBase.config.dataDao().all)
                // Records are sent only once their count reaches clickLimit as an Int; a
                // smaller batch waits for a later pass.
                if (RocketApp.activeList.size >= RocketApp.clickLimit.toInt()) {
                    RocketDataBase.config.dataDao().deleteAll(RocketApp.activeList)
                    RequestManager.getInstance().syncRecords(RocketApp.activeList)
                }
            }
            // 5 * 60 * 1000 = 300000 ms, so one pass runs every 5 minutes.
            delay(5 * 60 * 1000L)
        }
    }
}
