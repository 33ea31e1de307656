package com.soltanor.proxy.fast.stable.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

import checks.KotlinChecks;

import coroutines.CoroutineLauncher;

import app.home.AdStateJob;
import app.home.SetServerCoroutine;
import app.home.ShowErrorCoroutine;
import app.home.StatusResetJob;


public final class HomeViewModel extends ViewModel {
    public final MutableLiveData<Server> connectStatus = new MutableLiveData<>();
    public final MutableLiveData adLoadState = new MutableLiveData();
    public MutableLiveData proxyList = new MutableLiveData();
    public MutableLiveData selectedServer = new MutableLiveData();
    public MutableLiveData speedInfo = new MutableLiveData();
    public MutableLiveData elapsedTime;
    /**
     * Static, so every HomeViewModel and HomeActivity share one instance that outlives any single
     * screen.
     */
    public static final Companion vpnStatus = new Companion();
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
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Runs on the main dispatcher inside viewModelScope, so the job is cancelled when this
        // ViewModel is cleared.
        CoroutineLauncher.launch(viewModelScope, Dispatchers.getMain(), new StatusResetJob(null), 2);
    }

    public final void loadInterstitial(String str, InterstitialAd interstitialAd) {
        // adTitle must be non-null or this throws. The job runs on the main dispatcher and is
        // cancelled with viewModelScope.
        KotlinChecks.checkParameterNotNull(str, "adTitle");
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        CoroutineLauncher.launch(viewModelScope, Dispatchers.getMain(), new AdStateJob(str, this, interstitialAd, null), 2);
    }

    /** Publishes the server of the new connection (on the main thread). */
    public final void loadServer(Server server) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, new SetServerCoroutine(this, server, null), 3);
    }

    /** Reports why no server could be set (on the main thread). */
    public final void showError(Exception error) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, new ShowErrorCoroutine(error, this, null), 3);
    }

    /** The home screen's shared state: whether the VPN is busy changing state. */
    public static final class Companion {
        /** True while the VPN is connecting or disconnecting. */
        public final boolean isConnected() {
            Object status = serverStatus.getValue();
            return status == ServerStatus.Connecting || status == ServerStatus.Disconnecting;
        }
    }
}
