/*
 * Runs the splash screen. On start it polls every 200 ms with a timer task, reads the ad
 * configuration from preferences, parses it in the background and launches a splash preparation
 * coroutine. initViews reads the launch extras, resets daily counters once 24 hours have passed,
 * and plays a 21 s progress animation whose listener receives a LoadingStep. The LoadingViewModel
 * is created lazily through viewModelLazy and holds the progress value. Polling lasts only from
 * onStart to onStop, and the resumed flag follows onResume and onPause.
 */
package com.soltanor.proxy.fast.stable.ui.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import kotlin.Lazy;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.ads.AppPrefs;
import app.ads.NotificationHelper;

import app.animation.AnimatorUpdateDispatcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.loading.ActivityStoreProvider;
import app.loading.AdsInfoParser;
import app.loading.CreationExtrasProvider;
import app.loading.LoadingResumeTask;
import app.loading.LoadingStep;
import app.loading.ProgressAnimatorListener;
import app.loading.UpgradeCheckTask;
import app.loading.SplashPrepareTask;

import app.proxy.support.LazyInitializers;

import callbacks.NoOpCallback;


import helpers.ActivityHelper;

import timers.TimerTaskByKind;

import kotlin.LazyKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoadingActivity extends BaseActivity {
    /**
     * Non-null only while a poll is running. onStart starts one only when this is null; onStop
     * cancels it and sets it back to null.
     */
    public TimerTaskByKind pollTask;
    /** The polling task's timer thread, ended with the task in onStop. */
    public Timer pollTimer;
    /**
     * Runs from 0 to 100 over 21 s; created once in initViews.
     */
    public ValueAnimator progressAnimator;
    /**
     * True from onResume until onPause.
     */
    public boolean resumed;
    public final Lazy vmFactory = LazyKt.lazy(LazyInitializers.LOADING_VM_FACTORY);
    /**
     * Resolved on the first getViewModel call. The store and creation extras come from this
     * activity, and the factory comes from a LoadingStep of kind 2.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoadingViewModel.class), new ActivityStoreProvider(this, 0), new LoadingStep(this, 2), new CreationExtrasProvider(null, this, 0));
    public LinkedHashMap viewCache = new LinkedHashMap();

    public final LoadingViewModel getViewModel() {
        return (LoadingViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared manager may not be set yet; when it is, notification 1111 is removed each
        // time the screen comes forward.
        NotificationManagerCompat notificationManager = NotificationHelper.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(1111);
        }
        resumed = true;
        // Launched on every resume in the lifecycle scope, so it is cancelled if the activity is
        // destroyed while it runs.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadingResumeTask(this, null));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Two guards: no poll is already running and isTopActivity() is true; otherwise onStart
        // does nothing beyond super.
        if (pollTask == null) {
            if (isTopActivity()) {
                // Progress restarts at 0 for each new poll.
                getViewModel().progressValue.setValue(0L);
                Timer timer = new Timer();
                TimerTaskByKind periodicTask = new TimerTaskByKind(this, 2);
                // First run at once, then every 200 ms on the Timer's own background thread, not
                // the main thread.
                timer.schedule(periodicTask, 0, 200);
                pollTask = periodicTask;
                pollTimer = timer;
                LoadingViewModel viewModel = getViewModel();
                // The built-in JSON is the default when advert_info has no saved value. Each slot
                // entry has a title, rtShow and rtClick numbers, a show mode and a list of unit
                // ids.
                String adsInfoJson = AppPrefs.getStringPref("advert_info", "{\n            \"rocketCon\":{\n            \"title\":\"rocketCon\",\n            \"rtShow\":60,\n            \"rtClick\":15\n            },\n            \"rtLoading\":{\n            \"title\":\"rtLoading\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"on\",\n            \"ids\":[\n            \"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1\"\n            ]\n            },\n            \"rtPageIn\":{\n            \"title\":\"rtPageIn\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            ]\n            },\n            \"rtPageOut\":{\n            \"title\":\"rtPageOut\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            ]\n            },\n            \"rtConnect\":{\n            \"title\":\"rtConnect\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1\"\n            ]\n            },\n            \"rtScan\":{\n            \"title\":\"rtScan\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1\"\n            ]\n            },\n            \"rtMajor\":{\n            \"title\":\"rtMajor\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[]\n            },\n            \"rtDisconnect\":{\n            \"title\":\"rtDisconnect\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1\"\n            ]\n            },\n            \"rtBackUp\":{\n            \"title\":\"rtBackUp\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1\"\n            ]\n            },\n            \"rtHomeNative\":{\n            \"title\":\"rtHomeNative\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"on\",\n            \"ids\":[\n            \"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2\"\n            ]\n            },\n            \"rtResultNative\":{\n            \"title\":\"rtResultNative\",\n            \"rtShow\":15,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2\"\n            ]\n            },\n            \"rtSOrMNative\":{\n            \"title\":\"rtSOrMNative\",\n            \"rtShow\":150,\n            \"rtClick\":3,\n            \"show\":\"refer\",\n            \"ids\":[\n            \"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2\"\n            ]\n            },\n            \"rtServerBanner\":{\n            \"title\":\"rtServerBanner\",\n            \"rtShow\":150,\n            \"rtClick\":3,\n            \"show\":\"on\",\n            \"ids\":[\n            \"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3\"\n            ]\n            }\n            }");
                Objects.requireNonNull(viewModel);
                // Parsed on the IO dispatcher in GlobalScope, so the job keeps running after this
                // activity stops or is destroyed.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdsInfoParser(adsInfoJson, null));
                // Runs in the lifecycle scope and is cancelled with the activity.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashPrepareTask(this, null));
            }
        }
    }

    @Override
    public void onStop() {
        TimerTask timerTask = pollTask;
        if (timerTask != null) {
            // Both are cancelled because cancelling the task alone would leave the Timer thread
            // alive. pollTimer is set together with pollTask, so it is non-null here.
            timerTask.cancel();
            pollTimer.cancel();
            pollTask = null;
        }
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    // Looks a view up in the activity and caches it by id.
    public View findView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        // Misses are not cached, and the cache is never cleared while the activity lives.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                String rocketExtra = extras.getString("ROCKET");
                // Only the exact extra value "rocket" sets reconnectRequested. Missing extras or any
                // other value leave the flag as it was.
                if ("rocket".equals(rocketExtra)) {
                    RocketApp.reconnectRequested = true;
                }
            }
        }
        // 86400000 ms is 24 hours. Example: last reset at T and now T + 86400001 ms, so the
        // ro_times preferences are wiped, next_time becomes now and dis_times goes to 0; at
        // exactly T + 86400000 nothing changes. checkNotNull throws if next_time comes back null.
        long currentTimeMillis = System.currentTimeMillis();
        Long longPref = AppPrefs.getLongPref("next_time");
        Intrinsics.checkNotNull(longPref);
        // Reset the daily counters once a day has passed since the last reset.
        if (currentTimeMillis - longPref > 86400000L) {
            Context context = RocketApp.instance;
            Intrinsics.checkNotNull(context);
            // commit writes the cleared file at once, on this thread, before the new timestamp is
            // stored.
            context.getSharedPreferences("ro_times", 0).edit().clear().commit();
            AppPrefs.putLongPref("next_time", System.currentTimeMillis());
            AppPrefs.putIntPref("dis_times", 0);
        }
        // A step of kind 1, handed to the animator listener below.
        LoadingStep loadingStep = new LoadingStep(this, 1);
        this.progressAnimator = ValueAnimator.ofInt(new int[]{0, 100});
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            // 21000 ms. Each frame goes to AnimatorUpdateDispatcher, and the animator's lifecycle
            // events go to ProgressAnimatorListener.
            valueAnimator.setDuration(21000L);
        }
        ValueAnimator valueAnimator2 = this.progressAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.addUpdateListener(new AnimatorUpdateDispatcher(this, 1));
        }
        ValueAnimator valueAnimator3 = this.progressAnimator;
        if (valueAnimator3 != null) {
            ProgressAnimatorListener progressAnimatorListener = new ProgressAnimatorListener(this, loadingStep, 0);
            valueAnimator3.addListener(progressAnimatorListener);
        }
        ValueAnimator valueAnimator4 = this.progressAnimator;
        if (valueAnimator4 != null) {
            valueAnimator4.start();
        }
        Objects.requireNonNull(getViewModel());
        // The upgrade check runs on the IO dispatcher in GlobalScope, independent of this
        // activity's lifecycle.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpgradeCheckTask(null));
        ActivityHelper.setup(this);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "onBackPressedDispatcher");
        // The callback is enabled and bound to this activity's lifecycle, so while the activity is
        // at least started, back presses go to NoOpCallback.INSTANCE instead of the default
        // finish.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, NoOpCallback.INSTANCE);
    }
}
