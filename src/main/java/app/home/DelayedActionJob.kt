/*
 * Wraps an action so it runs after a 200 ms delay, shaped as a suspend function of CoroutineScope
 * so it can be launched as a coroutine block.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class DelayedActionJob(private val action: () -> Unit) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers launch it in. */
    constructor(action: () -> Unit, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(action)

    /**
     * The scope is not used; invoking only runs the delayed action.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(200)
        action.invoke()
    }
}
