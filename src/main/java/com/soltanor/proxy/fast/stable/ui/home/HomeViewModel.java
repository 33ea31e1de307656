package com.soltanor.proxy.fast.stable.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import app.home.AdStateJob;
import app.home.SetServerCoroutine;
import app.home.ShowErrorCoroutine;
import app.home.StatusResetJob;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class HomeViewModel extends ViewModel {
    /** The server the user chose (the saved selection), shown in the server row. */
    public final MutableLiveData<Server> currentServer = new MutableLiveData<>();
    /** The server picked for the connection under way; null when none could be set. */
    public final MutableLiveData connectionServer = new MutableLiveData();
    /** The interstitial loaded for the connect slot (rtConnect). */
    public MutableLiveData connectAd = new MutableLiveData();
    /** The interstitial loaded for the disconnect slot (rtDisconnect). */
    public MutableLiveData disconnectAd = new MutableLiveData();
    /** The ad location whose native ad the home screen refreshes. */
    public MutableLiveData adLocation = new MutableLiveData();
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
        // Elapsed time starts at 0L, never null.
        elapsedTime = new MutableLiveData(0L);
    }

    public final void refreshStatus() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Runs on the main dispatcher inside viewModelScope, so the job is cancelled when this
        // ViewModel is cleared.
        BuildersKt.launch(viewModelScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StatusResetJob(null));
    }

    public final void loadInterstitial(String adTitle, InterstitialAd interstitialAd) {
        // adTitle must be non-null or this throws. The job runs on the main dispatcher and is
        // cancelled with viewModelScope.
        Intrinsics.checkNotNullParameter(adTitle, "adTitle");
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(viewModelScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdStateJob(adTitle, this, interstitialAd, null));
    }

    /** Publishes the server of the new connection (on the main thread). */
    public final void loadServer(Server server) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetServerCoroutine(this, server, null));
    }

    /** Reports why no server could be set (on the main thread). */
    public final void showError(Exception error) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowErrorCoroutine(error, this, null));
    }

    /** The home screen's shared state: whether the VPN is busy changing state. */
    public static final class Companion {
        /** True while the VPN is connecting or disconnecting. */
        public final boolean isBusy() {
            Object status = serverStatus.getValue();
            return status == ServerStatus.Connecting || status == ServerStatus.Disconnecting;
        }
    }
}
