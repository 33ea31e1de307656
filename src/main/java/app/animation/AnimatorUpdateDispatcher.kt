/*
 * Turns each frame of a ValueAnimator into screen updates for one of four screens, picked by the
 * kind code given at construction. The target is cast to that screen's type. Kind 0 copies the
 * animated Float into the outline image's rotation. Kind 1 mirrors an Int value into a progress
 * bar and a percent label. Every kind other than 0 cancels that screen's own animator once it has
 * played 5000 ms and the matching interstitial ad slot reports loading == false.
 */
package app.animation

import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.ads.InterstitialAdManager
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.clean.plugin.CleanFragment
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity
import com.soltanor.proxy.fast.stable.ui.scan.WifiMajorActivity
import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity

/**
 * Any kind other than 0, 1 or 2 takes the WifiScanActivity branch, so target must match the
 * branch's type or the cast throws ClassCastException.
 */
class AnimatorUpdateDispatcher(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val fragment = target as CleanFragment
                // The rotation is set inside post, and the view is looked up again there, so a
                // fragment whose view is gone by then makes it a no-op.
                fragment.view?.findViewById<ImageView>(R.id.main_outline)?.post {
                    fragment.view?.findViewById<ImageView>(R.id.main_outline)?.rotation =
                        animation.animatedValue as Float
                }
            }
            1 -> {
                val activity = target as LoadingActivity
                // If the value is not an Int, only the stop check below runs.
                if (animation.animatedValue is Int) {
                    activity.findViewById<ProgressBar>(R.id.pro_percent).progress = animation.animatedValue as Int
                    // For example, an animated value of 42 sets progress to 42 and the label to
                    // "42%".
                    activity.findViewById<TextView>(R.id.tv_loading_txt).text = "${animation.animatedValue as Int}%"
                }
                // 播放满 5 秒且广告不在加载中时停止动画
                val playTime = activity.progressAnimator?.currentPlayTime
                // The stop is keyed to elapsed play time, not to the value, so the animator keeps
                // running past 5000 ms while the splash ad is loading.
                if (playTime!! >= 5000L && InterstitialAdManager.splashAds.loading == false) {
                    activity.progressAnimator?.cancel()
                }
            }
            2 -> {
                val activity = target as WifiMajorActivity
                val playTime = activity.rotationAnimator?.currentPlayTime
                // This is the same 5000 ms rule, tied to the exit ad slot.
                if (playTime!! >= 5000L && InterstitialAdManager.exitAds.loading == false) {
                    activity.rotationAnimator?.cancel()
                }
            }
            else -> {
                val activity = target as WifiScanActivity
                val playTime = activity.rotationAnimator?.currentPlayTime
                // This is the same 5000 ms rule, tied to the back ad slot.
                if (playTime!! >= 5000L && InterstitialAdManager.backAds.loading == false) {
                    activity.rotationAnimator?.cancel()
                }
            }
        }
    }
}
