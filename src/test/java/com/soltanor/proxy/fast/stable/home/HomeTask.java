package com.soltanor.proxy.fast.stable.home;

import android.app.Activity;
import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;
import java.util.List;

/**
 * The app's task for these tests: its top activity is the last one the test opened that is neither
 * finishing nor destroyed. (host.HostActivityManager follows the lifecycle monitor it found first,
 * and each test gets a new one, so it sees the first test only.)
 */
@Implements(ActivityManager.class)
public class HomeTask extends ShadowActivityManager {
    @Implementation
    @Override
    protected List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        Activity top = HomeFlow.top();
        if (top == null) {
            return Collections.emptyList();
        }
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.topActivity = top.getComponentName();
        info.baseActivity = top.getComponentName();
        return Collections.singletonList(info);
    }
}
