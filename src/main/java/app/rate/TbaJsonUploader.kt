/*
 * Posts a ready-made JSON string to the manager's base URL and suspends until ResultCallback
 * resumes the coroutine.
 */
package app.rate

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope

class TbaJsonUploader(
    private val content: String,
    private val manager: RequestManager,
) {
    suspend fun upload(scope: CoroutineScope) {
        try {
            // The content is sent as given, without reformatting.
            val body = content.toRequestBody(
                "application/json;charset=utf-8".toMediaType())

            val request: Request = Request.Builder()
                .method("POST", body)
                .url(manager.baseUrl)
                .build()

            val call = RequestManager.getInstance().httpClient.newCall(request)
            // Suspend until the callback resumes the continuation
            suspendCancellableCoroutine<Unit> { cont ->
                call.enqueue(ResultCallback(scope, cont))
            }
        } catch (e: Exception) {
        }
    }
}
