package com.soltanor.proxy.fast.stable.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;

import maindispatch.MainDispatcherHolder;

import scheduling.SchedulerDispatcher;

import java.util.ArrayList;

import kotlinsupport.KotlinChecks;

import launching.CoroutineLauncher;

import app.home.AdStateJob;
import app.home.StatusResetJob;

import globals.AppGlobals;

import coroutines.DispatcherProvider;
import coroutines.TaskScope;

public final class HomeViewModel extends ViewModel {
    public final MutableLiveData connectStatus = new MutableLiveData();
    public final MutableLiveData adLoadState = new MutableLiveData();
    public MutableLiveData proxyList = new MutableLiveData();
    public MutableLiveData selectedServer = new MutableLiveData();
    public MutableLiveData speedInfo = new MutableLiveData();
    public MutableLiveData elapsedTime;
    /**
     * Static, so every HomeViewModel and HomeActivity share one instance that outlives any single
     * screen.
     */
    public static final AppGlobals vpnStatus = new AppGlobals(null, 19);
    /**
     * Static and starts at ServerStatus.Default. It is shared across all instances.
     */
    public static final MutableLiveData serverStatus = new MutableLiveData(ServerStatus.Default);

    public HomeViewModel() {
        new ArrayList();
        // Elapsed time starts at 0L, never null.
        elapsedTime = new MutableLiveData(0L);
    }

    public final void refreshStatus() {
        TaskScope viewModelScope = ViewModelKt.getViewModelScope(this);
        SchedulerDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;
        // Runs on the main dispatcher inside viewModelScope, so the job is cancelled when this
        // ViewModel is cleared.
        CoroutineLauncher.launch(viewModelScope, MainDispatcherHolder.dispatcher, new StatusResetJob(null), 2);
    }

    public final void loadInterstitial(String str, InterstitialAd interstitialAd) {
        // adTitle must be non-null or this throws. The job runs on the main dispatcher and is
        // cancelled with viewModelScope.
        KotlinChecks.checkParameterNotNull(str, "adTitle");
        TaskScope viewModelScope = ViewModelKt.getViewModelScope(this);
        SchedulerDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;
        CoroutineLauncher.launch(viewModelScope, MainDispatcherHolder.dispatcher, new AdStateJob(str, this, interstitialAd, null), 2);
    }
}
