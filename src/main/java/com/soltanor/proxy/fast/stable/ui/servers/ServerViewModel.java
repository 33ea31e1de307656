package com.soltanor.proxy.fast.stable.ui.servers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import app.ads.AdPrefs;
import app.servers.LoadServersAction;

import o2.a_2;

import z2.l0_2;

public final class ServerViewModel extends ViewModel {
    public MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public MutableLiveData servers = new MutableLiveData();

    public ServerViewModel() {
        new ArrayList();
    }

    /**
     * The cached list is published at once so the screen is not empty. The background
     * LoadServersAction is cancelled with the view model scope when the model is cleared.
     */
    public final void loadServers() {
        this.loading.setValue(Boolean.TRUE);
        AdPrefs.getServerList().size();
        this.servers.setValue(AdPrefs.getServerList());
        a_2.t(ViewModelKt.getViewModelScope(this), l0_2.c, new LoadServersAction(this, null), 2);
    }
}
