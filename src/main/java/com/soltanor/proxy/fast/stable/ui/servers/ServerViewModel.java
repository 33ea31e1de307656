/*
 * Holds the server list and a loading flag as LiveData for the server screen. loadServers sets
 * loading to true and publishes the list stored in AppPrefs at once. It then launches
 * LoadServersAction on the IO dispatcher in viewModelScope, so that work is cancelled when the
 * model is cleared.
 */
package com.soltanor.proxy.fast.stable.ui.servers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ads.AppPrefs;
import app.servers.LoadServersAction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class ServerViewModel extends ViewModel {
    public MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public MutableLiveData servers = new MutableLiveData();

    public ServerViewModel() {
    }

    public final void loadServers() {
        this.loading.setValue(Boolean.TRUE);
        this.servers.setValue(AppPrefs.getServerList());
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadServersAction(this, null));
    }
}
