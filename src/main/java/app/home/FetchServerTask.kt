package app.home

import app.ads.AppPrefs
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Smart Connect: the servers the app knows go to SelectServerCoroutine, which picks one; a failure
 * goes to ShowErrorCoroutine. Both run on the main thread.
 */
class FetchServerTask(private val viewModel: HomeViewModel) {
    suspend fun run() {
        try {
            val servers = AppPrefs.getServerList()
            withContext(Dispatchers.Main) {
                launch(block = SelectServerCoroutine(servers, viewModel, null) as suspend CoroutineScope.() -> Unit)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                launch(block = ShowErrorCoroutine(e, viewModel, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
