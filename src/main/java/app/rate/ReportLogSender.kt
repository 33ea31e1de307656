package app.rate

import android.content.Context
import com.soltanor.proxy.fast.stable.R
import h3.f0_2
import h3.h0_2
import org.json.JSONObject
import task.DelayedTask
import java.io.IOException
import java.util.Timer

class ReportLogSender(
    private val json: JSONObject,
    private val context: Context,
) {
    fun send() {
        val params = LogReportClient.get()
        val mRocketUrlInterceptStr = params.context.getString(R.string.url_log_report)
        val requestParams =
            h0_2.a.d(json.toString(), params.mediaType)

        val builder = f0_2()
        // Relative report paths are resolved against the client's base url
        builder.f(if (mRocketUrlInterceptStr.startsWith("http")) {
            mRocketUrlInterceptStr
        } else {
            params.baseUrl + mRocketUrlInterceptStr
        })
        builder.d(requestParams)

        val request = builder.a()
        val response = try {
            (params.mOkHttpClient.a(request) as l3.j_2).f()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // A caught IOException leaves response null, which also takes the retry path, as does any
        // m other than 200.
        val retry = response == null || response.m != 200
        if (retry) {
            val timer = Timer()
            // Each failure creates a new Timer that runs DelayedTask once, after 10000 ms (10 s).
            timer.schedule(DelayedTask(context, 1), 10000L)
        }
    }
}
