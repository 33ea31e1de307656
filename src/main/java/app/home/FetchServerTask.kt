package app.home

import app.ads.AdPrefs
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Smart Connect: the servers the app knows go to SelectServerCoroutine, which picks one; a failure
 * goes to ShowErrorCoroutine. Both run on the main thread.
 */
class FetchServerTask(private val viewModel: HomeViewModel) {
    suspend fun run() {
        try {
            val servers = AdPrefs.getServerList()
            withContext(Dispatchers.Main) {
                CoroutineLauncher.launch(this, null, SelectServerCoroutine(servers, viewModel, null), 3)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                CoroutineLauncher.launch(this, null, ShowErrorCoroutine(e, viewModel, null), 3)
            }
        }
    }
}
