package app.result

import androidx.lifecycle.Lifecycle
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * After the result screen is left for another screen or the background, it closes itself (with
 * its connect result), so coming back shows home.
 */
class ResultAutoCloseTask(
    private val activity: ResultActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !activity.isFinishing) {
            val type = activity.getResultType()
            if (type == "TYPE_CONN" || type == "TYPE_QUICK") activity.setResult(2)
            activity.finish()
        }
    }
}
