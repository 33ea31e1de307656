/*
 * Base for screens whose layout is built in a fixed order. The final onCreate always sets the
 * content view from getLayoutId and then calls initViews, so subclasses provide those two methods
 * instead of overriding onCreate. Touch sequences that begin too soon after the last accepted
 * press are dropped.
 */
package com.soltanor.proxy.fast.stable.ui.base

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    var lastTouchTime: Long = 0
    val minTouchInterval: Long = 1000 // 1秒的防抖间隔

    /**
     * 初始化视图的方法
     * 所有子类必须实现此方法
     */
    abstract fun initViews()
    abstract fun getLayoutId(): Int

    fun back(view: View){
        finish()
    }

    fun isTopActivity(): Boolean {
        val am = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val topActivity: ComponentName? = am.getRunningTasks(1)[0].topActivity
        return topActivity!!.className.contains(this.javaClass.simpleName)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val action = ev?.action
        // Only ACTION_DOWN is filtered. Move and up events always reach super, so a gesture
        // already accepted finishes normally.
        if (action == MotionEvent.ACTION_DOWN) {
            val now = System.currentTimeMillis()
            // Example: a press at 1500 ms after one accepted at 1000 ms gives 500 < 1000, so it is
            // consumed by returning true. lastTouchTime is not updated, so rapid repeated taps do
            // not push the window forward.
            if (now - lastTouchTime < minTouchInterval) {
                return true
            }
            lastTouchTime = now
        }
        return super.dispatchTouchEvent(ev)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        setContentView(layoutId)
        initViews()
    }

    override fun onStop() {
        super.onStop()
    }
}
