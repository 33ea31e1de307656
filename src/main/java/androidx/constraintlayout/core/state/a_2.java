package androidx.constraintlayout.core.state;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

/** The server list's pull-to-refresh listener (kind 13): the list is loaded again. */
public final class a_2 implements SwipeRefreshLayout.OnRefreshListener {
    public final ServerLocationActivity activity;
    public final int kind;

    public a_2(ServerLocationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        this.activity.getViewModel().loadServers();
    }
}
