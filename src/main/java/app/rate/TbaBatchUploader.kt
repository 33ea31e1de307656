package app.rate

import com.google.gson.JsonArray
import com.soltanor.proxy.fast.stable.tools.ParameterUtil
import h3.b0_2
import h3.f0_2
import h3.h0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope
import model.TbaEvent

class TbaBatchUploader(
    private val items: List<TbaEvent>,
    private val manager: TbaManager,
) {

    suspend fun upload(scope: CoroutineScope) {
        // Any Exception is caught and dropped, including a coroutine's CancellationException, so
        // upload always returns normally and the caller never sees a failure.
        try {
            val paramsUrl1Json = JsonArray()
            // Each event's json becomes one element, so the whole batch is sent as a single JSON
            // array, and an empty list yields an empty array.
            for (data in items) {
                paramsUrl1Json.add(data.json)
            }
            ParameterUtil.formatJsonStr(paramsUrl1Json.toString())

            val requestParams = h0_2.a.d(
                ParameterUtil.formatJsonStr(paramsUrl1Json.toString()),
                b0_2.e.o("application/json;charset=utf-8")
            )

            val request: l.a_2 = f0_2()
                .c("POST", requestParams)
                .f(manager.tbaUrl)
                .a()

            val call = l3.j_2(TbaManager.get().mTbaOkHttpClient, request, false)
            // Suspend until the callback resumes the continuation
            suspendCancellableCoroutine<Unit> { cont ->
                call.e(BatchUploadCallback(scope, cont, items))
            }
        } catch (e: Exception) {
            e.toString()
        }
    }
}
