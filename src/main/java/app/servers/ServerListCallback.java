/*
 * Single-argument callback bound to the server location activity, whose kind decides how an
 * observed value is applied. Kind 0 takes a server list, updates the checked icon and refreshes
 * the adapter. Kind 1 takes a Boolean for the pull-to-refresh spinner. Any other kind stores a
 * string as the activity's public IP.
 */
package app.servers;

import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;
import com.soltanor.proxy.fast.stable.ui.servers.ServersAdapter;

import java.util.List;
import java.util.Objects;

import app.ads.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServerListCallback extends Lambda implements Function1 {
	public final int kind;
	public final ServerLocationActivity activity;

	@Override
	public Object invoke(Object value) {
		switch (this.kind) {
			case 0:
				List it = (List)value;
				ImageView ivChecked = (ImageView)this.activity.findCachedView(R.id.iv_checked);

				Integer selectedId = AppPrefs.getSelectedServer().getId();
				// The second icon is used only when the selected server's id is exactly -1; a null
				// id or any other value picks the first.
				int resource = selectedId == null || selectedId.intValue() != -1 ? 2131689520 : 2131689521;

				ivChecked.setImageResource(resource);
				ServersAdapter adapter = this.activity.getAdapter();
				adapter.servers = it;
				// The adapter's list is replaced by reference, and the whole list is redrawn.
				adapter.notifyDataSetChanged();
				return Unit.INSTANCE;
			case 1:
				Boolean it1 = (Boolean)value;
				SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.activity.findCachedView(R.id.refresh_layout);
				Intrinsics.checkNotNullExpressionValue(it1, "it");
				refreshLayout.setRefreshing(it1);
				return Unit.INSTANCE;
			default:
				String it2 = (String)value;
				Intrinsics.checkNotNullParameter(it2, "it");
				Objects.requireNonNull(this.activity);
				// The public IP at the banner's load, read by its revenue rows.
				this.activity.publicIp = it2;
				return Unit.INSTANCE;
		}
	}
	public ServerListCallback(ServerLocationActivity activity, int kind) {
		super(1);
		this.kind = kind;
		this.activity = activity;
	}
}
