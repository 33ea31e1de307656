package app.loading

import android.widget.ProgressBar
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Each resume of the splash: when its progress ended while the screen was paused, the step that
 * was then skipped (the splash ad, then home) runs now.
 */
class LoadingResumeTask(
    private val activity: LoadingActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animator = activity.progressAnimator ?: return
        val bar = activity.findViewById<ProgressBar>(R.id.pro_percent)
        if (!activity.isFinishing && !animator.isStarted && bar != null && bar.progress >= 100) {
            LoadingStep(activity, 1).invoke()
        }
    }
}
