package app.startup

import app.ads.InstallReferrerHolder
import app.network.InstallReferrerListener
import kotlinx.coroutines.delay

/**
 * Connects to the Play Install Referrer service soon after startup; the listener reads the
 * referrer string and sets `InstallReferrerHolder.referredByAd` from it.
 */
object InstallReferrerJob {

    suspend fun run() {
        delay(500L)
        // Reading clientLazy.value creates the client on first use; a fresh listener receives the
        // setup and disconnect callbacks.
        InstallReferrerHolder.getClient().startConnection(InstallReferrerListener())
    }
}
