package app.servers;

import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

/**
 * Holds one activity reference, fixed at construction.
 */
public final class ActivityHolder {
	public final ServerLocationActivity activity;

	public ActivityHolder(ServerLocationActivity activity) {
		this.activity = activity;
	}
}
