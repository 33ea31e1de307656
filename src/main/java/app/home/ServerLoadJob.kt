package app.home

import app.ads.AdPrefs
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerLoadJob(private val viewModel: HomeViewModel) {
    suspend fun run() {
        try {
            val servers = AdPrefs.getServerList()
            // An empty list makes random() throw NoSuchElementException, which goes to showError.
            val server = servers[(0 until AdPrefs.getServerList().size).random()]

            // Both the result and the error are delivered on the main thread.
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
