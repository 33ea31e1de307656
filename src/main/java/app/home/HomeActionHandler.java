/*
 * Zero-argument callback that runs one home-screen action picked by an integer code given at
 * construction. The actions are opening settings, the server list or the Wi-Fi scan screen, or
 * finishing a connect or a disconnect. invoke sends codes 0, 1, 4, 5 and 6 to invoke_2, which does
 * the work through the fragment's fields and methods. For any other code, invoke returns the
 * fragment's lazily held view-model factory instead.
 */
package app.home;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.github.shadowsocks.bg.BaseService;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.home.HomeVMFactory;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;
import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import app.tracking.AppLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeActionHandler extends Lambda implements Function0 {
    /**
     * Selects the branch in both invoke and invoke_2 and never changes after construction.
     */
    public final int action;
    public final HomeFragment fragment;

    public HomeActionHandler(HomeFragment fragment, int action) {
        super(0);
        this.action = action;
        this.fragment = fragment;
    }

    public final void invoke_2() {
        int action = this.action;
        if (action == 0) {
            this.fragment.startActivity(new Intent(this.fragment.getBaseActivity(), SetActivity.class));
        } else if (action == 1) {
            // The server list opens through the fragment's result launcher, so its outcome comes
            // back to the fragment; the other screens here open with a plain startActivity.
            this.fragment.resultLauncher.launch(new Intent(this.fragment.requireContext(), ServerLocationActivity.class));
        } else if (action == 4) {
            this.fragment.startActivity(new Intent(this.fragment.getBaseActivity(), WifiScanActivity.class).putExtra("TYPE_FUNCTION", "TYPE_QUICK"));
        } else if (action == 5) {
            // Code 5 mirrors code 6 with the opposite flag to checkAdChance. It reports the
            // stopped state through handleServiceState instead of writing serverStatus directly.
            HomeFragment homeFragment = this.fragment;
            homeFragment.checkAdChance(false);
            HomeFragment homeFragment1 = this.fragment;
            homeFragment1.actionPending = false;
            homeFragment1.handleServiceState(BaseService.State.Stopped);
        } else if (action != 6) {
            Fragment fragment2 = this.fragment;
            Intent intent = new Intent(this.fragment.getBaseActivity(), WifiScanActivity.class);
            fragment2.startActivity(intent.putExtra("TYPE_FUNCTION", RocketApp.functionType));
        } else {
            HomeFragment homeFragment2 = this.fragment;
            // The shared static serverStatus becomes Connected before the ad check runs. The
            // tracking event fires only when connectClicked was set, and the flag is then cleared,
            // so one click logs the event at most once.
            HomeViewModel.serverStatus.setValue(ServerStatus.Connected);
            homeFragment2.checkAdChance(true);
            homeFragment2.actionPending = false;
            if (homeFragment2.connectClicked) {
                AppLog.logEvent("rotlite_but_clk_on_suc");
            }
            homeFragment2.connectClicked = false;
        }
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action == 4) {
                    invoke_2();
                    return Unit.INSTANCE;
                } else if (action == 5) {
                    invoke_2();
                    return Unit.INSTANCE;
                } else if (action != 6) {
                    // Codes other than 0, 1, 4, 5 and 6 do no UI work. They return the fragment's
                    // view-model factory, which creates its lazy value on the first call.
                    return (HomeVMFactory) this.fragment.viewModelFactory.getValue();
                } else {
                    invoke_2();
                    return Unit.INSTANCE;
                }
            }
        }
        invoke_2();
        return Unit.INSTANCE;
    }
}
