// Stand-in for the VPN core's VPN service (the module is not served): the component the home screen
// binds; its binder is the in-process runner ServiceHolder. No tunnel is built.
package com.github.shadowsocks.bg;

import android.content.Intent;
import android.net.Network;
import android.os.IBinder;

public class VpnService extends android.net.VpnService {
    public Network underlyingNetwork;
    public boolean active;

    public Network[] underlyingNetworks() {
        return underlyingNetwork == null ? null : new Network[]{underlyingNetwork};
    }

    @Override
    public IBinder onBind(Intent intent) {
        if ("com.github.shadowsocks.SERVICE".equals(intent.getAction())) {
            return ServiceHolder.INSTANCE;
        }
        return super.onBind(intent);
    }
}
