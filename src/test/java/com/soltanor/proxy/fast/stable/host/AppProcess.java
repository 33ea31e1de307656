package com.soltanor.proxy.fast.stable.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.shadowsocks.Core;
import com.soltanor.proxy.fast.stable.persistence.AutoD;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import java.time.Duration;

/**
 * The end of the app's process, as a device ends it: Robolectric keeps static state from one test
 * to the next, so a test that connects or changes the app's flags calls end() in its @After.
 */
public final class AppProcess {
    private AppProcess() {
    }

    public static void end() {
        Core.INSTANCE.stopService();
        // the VPN runner takes its time to stop: move the clock on with a little real time
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        RocketApp.isConnected = false;
        RocketApp.hasShownAd = false;
        RocketApp.running = false;
        RocketApp.reconnectRequested = false;
        RocketApp.isEnabled = true;
        RocketApp.autoConfig = new AutoD();
        HomeViewModel.serverStatus.setValue(ServerStatus.Default);
    }
}
