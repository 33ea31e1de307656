package com.soltanor.proxy.fast.stable.host;

import android.app.Activity;
import android.app.ActivityManager;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's part Robolectric leaves out: like a device, getRunningTasks answers with the app's own
 * task, whose top activity is the last one launched and not yet destroyed.
 */
@Implements(ActivityManager.class)
public class HostActivityManager extends ShadowActivityManager {
    private static final List<Activity> TASK = new ArrayList<>();
    private static ActivityLifecycleMonitor followed;

    /** Follows this test's activities (Robolectric gives each test a new lifecycle monitor). */
    public static void follow() {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        if (monitor == followed) {
            return;
        }
        followed = monitor;
        TASK.clear();
        monitor.addLifecycleCallback((activity, stage) -> {
            if (stage == Stage.PRE_ON_CREATE) {
                TASK.add(activity);
            } else if (stage == Stage.DESTROYED) {
                TASK.remove(activity);
            }
        });
    }

    @Implementation
    @Override
    protected List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        for (int i = TASK.size() - 1; i >= 0; i--) {
            Activity top = TASK.get(i);
            if (!top.isFinishing()) {
                ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
                info.topActivity = top.getComponentName();
                info.baseActivity = top.getComponentName();
                return Collections.singletonList(info);
            }
        }
        return Collections.emptyList();
    }
}
