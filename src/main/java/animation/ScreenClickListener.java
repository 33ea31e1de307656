package animation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soltanor.proxy.fast.stable.clean.plugin.CleanFragment;
import com.soltanor.proxy.fast.stable.clean.plugin.SimpleCleanActivity;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.AgreementActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiTestResultActivity;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import java.util.List;

import app.ads.AppPrefs;
import app.ads.InterstitialAdManager;
import app.servers.ServerActivityAction;
import kotlin.Unit;
import scan.ScanFinishLambda;

/**
 * One click listener for buttons of several screens (kind picks the view): 0 the clean screen's
 * clean button, 1 the clean finish screen's back, 2 the privacy policy's title bar, 3 the result
 * screen's button, 4 the WiFi scan's back, 5 the WiFi test result's title bar, 6 the server list's
 * Smart Connect row.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ScreenClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CleanFragment fragment = (CleanFragment) this.owner;
                fragment.startActivity(new Intent(fragment.requireContext(), SimpleCleanActivity.class).putExtra("type", "scan"));
                return;
            }
            case 1:
                ((Activity) this.owner).finish();
                return;
            case 2: {
                // Leaves through the page-out ad the screen preloaded.
                AgreementActivity activity = (AgreementActivity) this.owner;
                InterstitialAdManager.showAd(activity, InterstitialAdManager.rtPageOutAds, RocketApp.adControl.getRtPageOut(), () -> {
                    activity.finish();
                    return Unit.INSTANCE;
                });
                return;
            }
            case 3: {
                // The connected result offers the network test.
                ResultActivity activity = (ResultActivity) this.owner;
                activity.startActivity(new Intent(activity, WifiScanActivity.class).putExtra("TYPE_FUNCTION", "TYPE_QUICK"));
                return;
            }
            case 4:
                new ScanFinishLambda((WifiScanActivity) this.owner, 0).invoke();
                return;
            case 5: {
                WifiTestResultActivity activity = (WifiTestResultActivity) this.owner;
                InterstitialAdManager.showAd(activity, InterstitialAdManager.rtPageOutAds, RocketApp.adControl.getRtPageOut(), () -> {
                    activity.finish();
                    return Unit.INSTANCE;
                });
                return;
            }
            default: {
                // Smart Connect: no server is chosen any more.
                ServerLocationActivity activity = (ServerLocationActivity) this.owner;
                List<Server> servers = AppPrefs.getServerList();
                for (Server server : servers) {
                    server.setChecked(false);
                }
                AppPrefs.saveServerList(servers);
                activity.setResult(1);
                InterstitialAdManager.showAd(activity, InterstitialAdManager.rtPageOutAds, RocketApp.adControl.getRtPageOut(), new ServerActivityAction(activity, 0));
                return;
            }
        }
    }
}
