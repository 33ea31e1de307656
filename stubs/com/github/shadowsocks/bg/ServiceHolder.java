// Stand-in for the VPN core's service data and binder (BaseService.Data; the module is not served).
// It runs in the app's process: it goes Stopped -> Connecting -> Connected -> Stopping -> Stopped,
// tells each registered callback every state, and reports the app's own traffic to listeners.
// No tunnel is built (that is a device's work).
package com.github.shadowsocks.bg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.core.content.ContextCompat;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.Profile;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.proxy.support.Function2ByKind;
import com.github.shadowsocks.aidl.TrafficStats;

public final class ServiceHolder extends Binder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    /** Time from Connecting to Connected. */
    public static final long CONNECT_MILLIS = 1000L;
    /** Time from Stopping to Stopped (the tunnel is torn down). */
    public static final long STOP_MILLIS = 500L;

    public interface Callback {
        void stateChanged(BaseService.State state, String profileName, String msg);

        void trafficUpdated(long profileId, TrafficStats stats);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Callback> callbacks = new LinkedHashSet<>();
    private final Map<Callback, Long> bandwidthListeners = new LinkedHashMap<>();
    public BaseService.State state = BaseService.State.Stopped;
    public Profile profile;
    private long lastTx = -1;
    private long lastRx = -1;
    private boolean receiverRegistered;

    /** RELOAD switches profile, a shutdown keeps the counters, any other action stops. */
    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Function2ByKind(ServiceHolder.this, 1).invoke(context, intent);
        }
    };

    public final Services base = new Services() {
        @Override
        public void reload() {
            if (state == BaseService.State.Connected || state == BaseService.State.Connecting) {
                connect();
            } else {
                startRunner();
            }
        }

        @Override
        public void shutdown() {
            // No tunnel, so no traffic of its own to keep.
        }

        @Override
        public void stopRunner(boolean restart, String msg) {
            if (state == BaseService.State.Stopped || state == BaseService.State.Stopping) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
            changeState(BaseService.State.Stopping, null);
            if (receiverRegistered) {
                Core.INSTANCE.getApp().unregisterReceiver(closeReceiver);
                receiverRegistered = false;
            }
            handler.postDelayed(() -> {
                changeState(BaseService.State.Stopped, msg);
                if (restart) {
                    startRunner();
                }
            }, STOP_MILLIS);
        }
    };

    /** Starts the VPN with the current profile; does nothing while it is up or coming up. */
    public void startRunner() {
        if (state == BaseService.State.Connecting || state == BaseService.State.Connected) {
            return;
        }
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter("com.github.shadowsocks.RELOAD");
            filter.addAction(Intent.ACTION_SHUTDOWN);
            filter.addAction("com.github.shadowsocks.CLOSE");
            ContextCompat.registerReceiver(Core.INSTANCE.getApp(), closeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        connect();
    }

    private void connect() {
        handler.removeCallbacksAndMessages(null);
        changeState(BaseService.State.Connecting, null);
        handler.postDelayed(() -> {
            profile = Core.INSTANCE.currentProfile();
            if (profile == null) {
                base.stopRunner(false, "No profile");
            } else {
                lastTx = -1;
                lastRx = -1;
                changeState(BaseService.State.Connected, null);
                pollTraffic();
            }
        }, CONNECT_MILLIS);
    }

    private void changeState(BaseService.State newState, String msg) {
        state = newState;
        String name = profile == null ? null : profile.toString();
        for (Callback callback : callbacks.toArray(new Callback[0])) {
            callback.stateChanged(newState, name, msg);
        }
    }

    /** The app's own traffic since the last report, while connected and listened to. */
    private void pollTraffic() {
        if (state != BaseService.State.Connected || bandwidthListeners.isEmpty()) {
            return;
        }
        long timeout = Long.MAX_VALUE;
        for (long t : bandwidthListeners.values()) {
            timeout = Math.min(timeout, t);
        }
        long tx = Math.max(0, android.net.TrafficStats.getUidTxBytes(Process.myUid()));
        long rx = Math.max(0, android.net.TrafficStats.getUidRxBytes(Process.myUid()));
        if (lastTx >= 0) {
            TrafficStats stats = new TrafficStats((tx - lastTx) * 1000 / timeout, (rx - lastRx) * 1000 / timeout, tx, rx);
            for (Callback callback : bandwidthListeners.keySet().toArray(new Callback[0])) {
                callback.trafficUpdated(profile.id, stats);
            }
        }
        lastTx = tx;
        lastRx = rx;
        handler.postDelayed(this::pollTraffic, timeout);
    }

    public int getState() {
        return state.ordinal();
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
        bandwidthListeners.remove(callback);
    }

    /** Starts traffic reports to this callback every timeout ms. */
    public void startListening(Callback callback, long timeout) {
        boolean first = bandwidthListeners.isEmpty();
        bandwidthListeners.put(callback, timeout);
        if (first) {
            pollTraffic();
        }
    }

    /** Stops the traffic reports to this callback. */
    public void unregister(Callback callback) {
        bandwidthListeners.remove(callback);
    }
}
