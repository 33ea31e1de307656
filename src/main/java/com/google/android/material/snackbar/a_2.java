package com.google.android.material.snackbar;

import android.view.View;

import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.servers.ServersAdapter;

/** A server row's click (kind 1): handed to the adapter's item listener with the row's server. */
public final class a_2 implements View.OnClickListener {
    public final ServersAdapter adapter;
    public final Server server;
    public final int kind;

    public a_2(ServersAdapter adapter, Server server, int kind) {
        this.adapter = adapter;
        this.server = server;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.itemListener.invoke(this.server);
    }
}
