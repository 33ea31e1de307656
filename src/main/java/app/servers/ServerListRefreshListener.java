/*
 * Each pull-to-refresh gesture goes through the stored activity to its view model's loadServers;
 * the listener keeps no other state.
 */
package app.servers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

/** The server list's pull-to-refresh listener: the list is loaded again. */
public final class ServerListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ServerLocationActivity activity;

    public ServerListRefreshListener(ServerLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The view model is fetched on every refresh, not cached here.
        this.activity.getViewModel().loadServers();
    }
}
