/*
 * Sends a batch of stored records to the manager's base URL as one JSON array in a POST, then
 * suspends until the response callback resumes the coroutine; ResponseCallback also receives the
 * items.
 */
package app.rate

import com.google.gson.JsonArray
import com.soltanor.proxy.fast.stable.tools.ParameterUtil
import app.database.DataTable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope

class TbaBatchUploader(
    private val items: List<DataTable>,
    private val manager: RequestManager,
) {

    suspend fun upload(scope: CoroutineScope) {
        try {
            val events = JsonArray()
            for (data in items) {
                // Each item's data becomes one array element, in list order.
                events.add(data.data)
            }
            val body = ParameterUtil.formatJsonStr(events.toString()).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )

            val request: Request = Request.Builder()
                .method("POST", body)
                .url(manager.baseUrl)
                .build()

            val call = RequestManager.getInstance().httpClient.newCall(request)
            // Suspend until the callback resumes the continuation
            suspendCancellableCoroutine<Unit> { cont ->
                call.enqueue(ResponseCallback(scope, cont, items))
            }
        } catch (e: Exception) {
        }
    }
}
