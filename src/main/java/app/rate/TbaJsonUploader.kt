package app.rate

import h3.b0_2
import h3.f0_2
import h3.h0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope

class TbaJsonUploader(
    private val content: String,
    private val manager: TbaManager,
) {
    suspend fun upload(scope: CoroutineScope) {
        // content is sent as given, so it must already be serialized JSON. Any Exception,
        // cancellation included, is caught and dropped.
        try {
            val requestParams = h0_2.a.d(
                content,
                b0_2.e.o("application/json;charset=utf-8"))

            val request: l.a_2 = f0_2()
                .c("POST", requestParams)
                .f(manager.tbaUrl)
                .a()

            val call = l3.j_2(TbaManager.get().mTbaOkHttpClient, request, false)
            // Suspend until the callback resumes the continuation
            suspendCancellableCoroutine<Unit> { cont ->
                call.e(JsonUploadCallback(scope, cont))
            }
        } catch (e: Exception) {
            e.toString()
        }
    }
}
