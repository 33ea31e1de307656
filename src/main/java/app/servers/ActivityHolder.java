package app.servers;

import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import java.util.List;

import app.ads.AppPrefs;
import app.ads.InterstitialAdManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the picked server, closing its screen.
 */
public final class ActivityHolder {
	public final ServerLocationActivity activity;

	public ActivityHolder(ServerLocationActivity activity) {
		this.activity = activity;
	}

	/**
	 * A server row was picked: it becomes the only chosen server, and the screen closes with result
	 * 1 through the page-out ad.
	 */
	public final void invoke(Server picked) {
		List<Server> servers = AppPrefs.getServerList();
		for (Server server : servers) {
			server.setChecked(Intrinsics.areEqual(server.getId(), picked.getId()));
		}
		AppPrefs.saveServerList(servers);
		activity.setResult(1);
		InterstitialAdManager.showAd(activity, InterstitialAdManager.rtPageOutAds, RocketApp.adControl.getRtPageOut(), new ServerActivityAction(activity, 0));
	}
}
