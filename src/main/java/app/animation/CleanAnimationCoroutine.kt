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
import kotlin.coroutines.Continuation

/**
 * mode="clean" 时显示清理动画（4~10 秒随机时长），完成后切换为结束动画并播放；
 * mode="scan" 时显示扫描动画并生成模拟清理项数据，按 1%~100% 更新文字，最终切换结束动画。
 * @param mode 动画模式："clean" 或 "scan"。
 * @param activity 宿主 Activity，通过资源 ID 查找 LottieAnimationView 完成动画切换。
 */
internal suspend fun runCleanAnimation(mode: String, activity: SimpleCleanActivity) {
    when (mode) {
        "clean" -> {
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.apply {
                setAnimation(2131820545)
                playAnimation()
            }
            activity.findViewById<TextView>(R.id.cl_info)?.text = "Cleaning..."
            delay((4000L..10000L).random())
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.apply {
                cancelAnimation()
                setAnimation(2131820546)
                repeatCount = 0
                playAnimation()
            }
        }
        "scan" -> {
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.setImageResource(2131231024)
            activity.findViewById<LottieAnimationView>(R.id.cl_animation)?.apply {
                val rotate = AnimationUtils.loadAnimation(activity, R.anim.clean_scan_rotate).apply {
                    duration = 400
                    repeatCount = Animation.INFINITE
                    interpolator = LinearInterpolator()
                }
                startAnimation(rotate)
            }

            CleanRegistry.junkItems.clear()

            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.SYS,
                CleanItem(CleanPluginHolder.CT.SYS, (100L * 1024 * 1024..200L * 1024 * 1024).random(), 2131689524)
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.RSJ,
                CleanItem(CleanPluginHolder.CT.RSJ, (400L * 1024 * 1024..1000L * 1024 * 1024).random(), 2131689474)
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.AD,
                CleanItem(
                    CleanPluginHolder.CT.AD,
                    (300L * 1024 * 1024..800L * 1024 * 1024).random(),
                    2131689473
                )
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.OBJ,
                CleanItem(CleanPluginHolder.CT.OBJ, (5L * 1024 * 1024..100L * 1024 * 1024).random(), 2131689525)
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.TF,
                CleanItem(CleanPluginHolder.CT.TF, (1000L * 1024 * 1024..2000L * 1024 * 1024).random(), 2131689502)
            )
            CleanRegistry.junkItems.put(
                CleanPluginHolder.CT.CM,
                CleanItem(CleanPluginHolder.CT.CM, (1000L * 1024 * 1024..2000L * 1024 * 1024).random(), 2131689478)
            )
            CleanRegistry.junkItems.entries.forEach {
                CleanRegistry.totalJunkSize.value = CleanRegistry.totalJunkSize.value!! + it.value.size
            }
            repeat(100) {
                activity.findViewById<TextView>(R.id.cl_info)?.text = "Scanning...${it + 1}%"
                delay((30L..100L).random())
            }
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
 * The simple clean screen's coroutine: runs the animation of its mode, then shows what the scan
 * found ("scan") or the finish screen ("clean") in its place.
 */
class CleanAnimationCoroutine(
    private val mode: String?,
    private val activity: SimpleCleanActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val type = mode ?: "scan"
        if (type == "scan") {
            // Each scan counts from zero.
            CleanRegistry.totalJunkSize.value = 0L
        }
        runCleanAnimation(type, activity)
        delay(1000L)
        val next = if (type == "scan") CleanTotalActivity::class.java else FinishActivity::class.java
        activity.startActivity(Intent(activity, next))
        activity.finish()
    }
}
