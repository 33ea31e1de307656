package app.home

import android.animation.ValueAnimator
import android.widget.TextView
import app.ads.InterstitialAdManager
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment

/**
 * Writes the connect / disconnect progress into home_percent. As on the splash, the animation ends
 * early once it has played 5 s and the ad it waits for (splashAds on connect, rtPageInAds on
 * disconnect) is no longer loading.
 */
class ConnectProgressUpdater(
    private val fragment: HomeFragment,
    private val connected: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (fragment.findView(R.id.home_percent) as TextView?)?.text = "${animation.animatedValue as Int}%"
        val slot = if (connected) InterstitialAdManager.splashAds else InterstitialAdManager.rtPageInAds
        if (animation.currentPlayTime >= 5000L && slot.loading == false) {
            animation.cancel()
        }
    }
}
