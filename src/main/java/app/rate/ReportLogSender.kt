package app.rate

import android.content.Context
import com.soltanor.proxy.fast.stable.R
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timers.TimerTaskByKind
import java.io.IOException
import java.util.Timer

class ReportLogSender(
    private val json: JSONObject,
    private val context: Context,
) {
    fun send() {
        val client = RateApiClient.get()
        val reportUrl = client.baseContext.getString(R.string.url_log_report)
        val body =
            json.toString().toRequestBody(client.jsonMediaType)

        val builder = Request.Builder()
        // Relative report paths are resolved against the client's base url
        builder.url(if (reportUrl.startsWith("http")) {
            reportUrl
        } else {
            client.baseUrl + reportUrl
        })
        builder.post(body)

        val request = builder.build()
        val response = try {
            client.httpClient.newCall(request).execute()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // A caught IOException leaves response null, which also takes the retry path, as does any
        // code other than 200.
        val retry = response == null || response.code != 200
        response?.close()
        if (retry) {
            // Each failure has the one retry timer run TimerTaskByKind once, after 10000 ms (10 s).
            retryTimer.schedule(TimerTaskByKind(context, 1), 10000L)
        }
    }

    companion object {
        private val retryTimer = Timer(true)
    }
}
