/*
 * Hosts the home screen. initViews puts a HomeFragment into the content container, hooks up the
 * bottom navigation bar, and subscribes two HomeCallback observers to the message-bus channels
 * key_upgrade and key_forbidden for this activity's lifecycle. While HomeViewModel reports the VPN
 * as connecting or disconnecting, new touches and the back key are blocked; otherwise back stops
 * the service and ends the process. A dialog held in upgradeDialog is dismissed and dropped in
 * onStop.
 */
package com.soltanor.proxy.fast.stable.ui.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.home.HomeBottomBarListener;
import androidx.fragment.app.DialogFragment;

import com.github.shadowsocks.Core;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.UpgradeDialog;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;

import events.EventChannel;
import app.bus.ObserverWrapper;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import bus.MessageBus;

import app.home.HomeCallback;

public final class HomeActivity extends BaseActivity {
    /**
     * Created with the activity and placed by initViews; the same instance is used on every
     * replace.
     */
    public final HomeFragment homeFragment = new HomeFragment();

    /**
     * Set outside this class; onStop dismisses it and clears the reference.
     */
    public UpgradeDialog upgradeDialog;
    public LinkedHashMap viewCache;

    public HomeActivity() {
        super();
        viewCache = new LinkedHashMap();
    }

    @Override
    public void initViews() {
        // Allowing state loss avoids an exception if state was already saved. Replacing drops the
        // pages restored with a recreated activity, so only this activity's home page runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, homeFragment).commitAllowingStateLoss();
        ((BottomNavigationView) findView(R.id.foot)).setOnNavigationItemSelectedListener(new HomeBottomBarListener(this));
        ((BottomNavigationView) findView(R.id.foot)).setItemIconTintList(null);
        // One HomeCallback class handles both channels, told apart by its second argument: 0 for
        // key_upgrade, 1 for key_forbidden. Each wrapper is marked active before observe ties it
        // to this activity's lifecycle.
        EventChannel upgradeChannel = MessageBus.get("key_upgrade");
        ObserverWrapper upgradeObserver = new HomeCallback(this, 0);
        upgradeObserver.active = true;
        upgradeChannel.observe(this, upgradeObserver);
        EventChannel forbiddenChannel = MessageBus.get("key_forbidden");
        ObserverWrapper forbiddenObserver = new HomeCallback(this, 1);
        forbiddenObserver.active = true;
        forbiddenChannel.observe(this, forbiddenObserver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNull(motionEvent);
        // Touches are swallowed while the VPN is connecting or disconnecting.
        if (motionEvent.getAction() == 0 && HomeViewModel.vpnStatus.isBusy()) {
            Toast.makeText(this, "VPN is working", 0).show();
            // Only ACTION_DOWN (0) is blocked, so a gesture begun before the VPN became busy still
            // gets its later events. Returning false reports the event as unhandled after a short
            // toast.
            return false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        // While the VPN is connecting or disconnecting, back does nothing. Otherwise the process ends here.
        if (!HomeViewModel.vpnStatus.isBusy()) {
            // The proxy service is stopped first because System.exit ends the process with no
            // further callbacks. The throw after it runs only if exit returns.
            Core.INSTANCE.stopService();
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (upgradeDialog != null) {
            DialogFragment dialogFragment = upgradeDialog;
            if (dialogFragment != null) {
                // onStop can run after state is saved, when a plain dismiss would throw;
                // dismissAllowingStateLoss avoids that. Clearing the field keeps a later onStop
                // from dismissing the same dialog again.
                dialogFragment.dismissAllowingStateLoss();
            }
            upgradeDialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    // Looks a view up in the activity and caches it by id.
    public View findView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        // Misses are not cached, so a view that appears later is still found. The cache is never
        // cleared during the activity's life.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
