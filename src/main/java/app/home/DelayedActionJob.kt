package app.home

import kotlinx.coroutines.delay

/**
 * Runs the action once after 200 ms. A cancellation during the delay means it never runs.
 */
class DelayedActionJob(private val action: () -> Unit) {
    suspend fun run() {
        delay(200)
        action.invoke()
    }
}
