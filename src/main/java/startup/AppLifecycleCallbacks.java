package startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import app.startup.AutoDisconnectJob;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * Tells when the app goes to the background and comes back. Sent to the background while the VPN
 * is up, the app runs AutoDisconnectJob (after the configured interval it disconnects and posts the
 * reconnect notification); coming back before then cancels it.
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public int startedCount;
    public Job backgroundJob;

    public AppLifecycleCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (backgroundJob != null) {
            backgroundJob.cancel(null);
            backgroundJob = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // RocketApp.hasShownAd: the VPN is up (the flag AutoDisconnectJob checks; isConnected is cleared
        // by every result screen).
        if (startedCount == 0 && RocketApp.hasShownAd) {
            backgroundJob = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> AutoDisconnectJob.INSTANCE.run(activity, continuation));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
