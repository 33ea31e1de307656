/*
 * Drives the simple clean screen. The coroutine object does the file work on the IO dispatcher,
 * then runCleanAnimation plays the animation for the mode, and after a one-second pause the screen
 * hands off to the next activity. In scan mode, totalJunkSize is reset first and the scan runs
 * next. runCleanAnimation then reads each category's size from CleanRegistry, stores one item per
 * category and adds the sizes into the total. The order matters: the sizes are read only after the
 * scan has returned.
 */
package app.animation

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import model.CleanItem
import com.airbnb.lottie.LottieAnimationView
import com.soltanor.proxy.fast.stable.R
import com.soltanor.proxy.fast.stable.clean.plugin.CleanPluginHolder
import com.soltanor.proxy.fast.stable.clean.plugin.SimpleCleanActivity
import android.content.Intent
import com.soltanor.proxy.fast.stable.clean.plugin.CleanTotalActivity
import com.soltanor.proxy.fast.stable.clean.plugin.FinishActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * mode="clean" 时显示清理动画（4~10 秒随机时长），完成后切换为结束动画并播放；
 * mode="scan" 时显示扫描动画并按扫描所得文件生成清理项数据，按 1%~100% 更新文字，最终切换结束动画。
 * @param mode 动画模式："clean" 或 "scan"。
 * @param activity 宿主 Activity，通过资源 ID 查找 LottieAnimationView 完成动画切换。
 */
internal suspend fun runCleanAnimation(mode: String, activity: SimpleCleanActivity) {
    // A mode other than "clean" or "scan" matches neither branch and returns at once without
    // touching the views.
    when (mode) {
        "clean" -> {
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.apply {
                setAnimation(2131820545)
                playAnimation()
            }
            activity.findViewById<TextView>(R.id.cl_info)?.text = "Cleaning..."
            // The first animation runs for a random 4000 to 10000 ms, both bounds included, before
            // the end animation replaces it.
            delay((4000L..10000L).random())
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.apply {
                cancelAnimation()
                setAnimation(2131820546)
                // A repeat count of 0 makes the end animation play once.
                repeatCount = 0
                playAnimation()
            }
        }
        "scan" -> {
            // The scan shows a static image spun by a view Animation rather than Lottie playback.
            // Each turn takes 400 ms, repeats without end and uses a linear interpolator, so the
            // speed stays constant.
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.setImageResource(2131231024)
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.apply {
                val rotate = AnimationUtils.loadAnimation(activity, R.anim.clean_scan_rotate).apply {
                    duration = 400
                    repeatCount = Animation.INFINITE
                    interpolator = LinearInterpolator()
                }
                startAnimation(rotate)
            }

            // The map is cleared so categories from an earlier run do not linger. Each put below
            // replaces by key, leaving six entries.
            CleanRegistry.junkItems.clear()

            // Each item pairs its category with the size CleanRegistry reports for it after the
            // scan, plus a resource id.
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.SYS,
                CleanItem(CleanPluginHolder.CT.SYS, CleanRegistry.sizeOf(CleanPluginHolder.CT.SYS), 2131689524)
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.RSJ,
                CleanItem(CleanPluginHolder.CT.RSJ, CleanRegistry.sizeOf(CleanPluginHolder.CT.RSJ), 2131689474)
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.AD,
                CleanItem(
                    CleanPluginHolder.CT.AD,
                    CleanRegistry.sizeOf(CleanPluginHolder.CT.AD),
                    2131689473
                )
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.OBJ,
                CleanItem(CleanPluginHolder.CT.OBJ, CleanRegistry.sizeOf(CleanPluginHolder.CT.OBJ), 2131689525)
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.TF,
                CleanItem(CleanPluginHolder.CT.TF, CleanRegistry.sizeOf(CleanPluginHolder.CT.TF), 2131689502)
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.CM,
                CleanItem(CleanPluginHolder.CT.CM, CleanRegistry.sizeOf(CleanPluginHolder.CT.CM), 2131689478)
            )
            // Sizes are added onto the current total, which invoke sets to 0L before scanning. For
            // example, sizes 10, 0 and 5 give 15.
            CleanRegistry.junkItems.entries.forEach {
                CleanRegistry.totalJunkSize.value = CleanRegistry.totalJunkSize.value!! + it.value.size
            }
            // There are 100 steps, each waiting 30 to 100 ms, so the count from 1% to 100% lasts
            // about 3 to 10 seconds.
            repeat(100) {
                activity.findViewById<TextView>(R.id.cl_info)?.text = "Scanning...${it + 1}%"
                delay((30L..100L).random())
            }
            // clearAnimation stops the endless rotate animation; without it the view would keep
            // spinning under the end animation.
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.clearAnimation()
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.apply {
                cancelAnimation()
                setAnimation(2131820546)
                repeatCount = 0
                playAnimation()
            }
        }
    }
}

/**
 * The simple clean screen's coroutine: scans the app's storage ("scan") or deletes the selected
 * junk ("clean"), runs the animation of its mode, then shows what the scan found or the finish
 * screen in its place (back is disabled there, so this is the way out).
 */
class CleanAnimationCoroutine(
    private val mode: String?,
    private val activity: SimpleCleanActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null mode falls back to scan. Any other string that is not "scan" takes the clean
        // path.
        val type = mode ?: "scan"
        if (type == "scan") {
            // Each scan counts from zero.
            CleanRegistry.totalJunkSize.value = 0L
            // withContext returns to the caller's dispatcher, so the view updates in
            // runCleanAnimation run there and not on IO.
            withContext(Dispatchers.IO) { CleanRegistry.scan(activity) }
        } else {
            // The selected categories' files are deleted before the cleaning animation.
            withContext(Dispatchers.IO) { CleanRegistry.clean() }
        }
        runCleanAnimation(type, activity)
        // runCleanAnimation returns as soon as the end animation starts, so this pause keeps it on
        // screen for a second before the handoff.
        delay(1000L)
        val next = if (type == "scan") CleanTotalActivity::class.java else FinishActivity::class.java
        activity.startActivity(Intent(activity, next))
        // Finishing removes this screen, so back from the next screen does not return here.
        activity.finish()
    }
}
