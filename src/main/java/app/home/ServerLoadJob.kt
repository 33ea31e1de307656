/*
 * Reads the stored server list, takes the entry marked checked and hands it to the view model on
 * the main thread. Any exception goes to showError on the main thread instead.
 */
package app.home

import app.ads.AppPrefs
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerLoadJob(private val viewModel: HomeViewModel) {
    suspend fun run() {
        try {
            val servers = AppPrefs.getServerList()
            // No chosen server makes first() throw NoSuchElementException, which goes to showError.
            val server = servers.first { it.checked == true }

            withContext(Dispatchers.Main) {
                viewModel.loadServer(server)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                viewModel.showError(e)
            }
        }
    }
}
