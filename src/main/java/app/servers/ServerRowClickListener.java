package app.servers;

import android.view.View;

import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.servers.ServersAdapter;

/** A server row's click: handed to the adapter's item listener with the row's server. */
public final class ServerRowClickListener implements View.OnClickListener {
    public final ServersAdapter adapter;
    public final Server server;

    public ServerRowClickListener(ServersAdapter adapter, Server server) {
        this.adapter = adapter;
        this.server = server;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.itemListener.invoke(this.server);
    }
}
