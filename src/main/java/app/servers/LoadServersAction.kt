package app.servers

import anr.report.ReportComparator
import app.ads.AppPrefs
import app.rate.RateApiClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltanor.proxy.fast.stable.persistence.Server
import com.soltanor.proxy.fast.stable.ui.servers.ServerViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the server list from the app's API (RateApiClient.fetchServers, a JSON array of servers),
 * best ranked first, keeps the chosen server chosen and saves it; the screen then shows it. No
 * answer leaves the list as it was.
 */
class LoadServersAction(
    private val model: ServerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val body = RateApiClient.get().fetchServers() as String?
            val loaded: List<Server>? = if (body.isNullOrEmpty()) null else
                Gson().fromJson(body, TypeToken.getParameterized(List::class.java, Server::class.java).type)
            if (loaded.isNullOrEmpty()) {
                withContext(Dispatchers.Main) { launch(block = LoadingResetJob(model, null) as suspend CoroutineScope.() -> Unit) }
                return
            }
            val chosenId = AppPrefs.getSelectedServer().id
            val servers = loaded.sortedWith(ReportComparator(5))
            servers.forEach { it.checked = it.id == chosenId }
            AppPrefs.saveServerList(servers)
            withContext(Dispatchers.Main) { launch(block = ServerListUpdate(model, servers, null) as suspend CoroutineScope.() -> Unit) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { launch(block = ServerErrorHandler(e, model, null) as suspend CoroutineScope.() -> Unit) }
        }
    }
}
