// Stand-in for the VPN core's service interface (BaseService.Interface; the module is not served).
package com.github.shadowsocks.bg;

public interface Services {
    /** Switches to the current profile. */
    void reload();

    /** Keeps the traffic counted so far (the device is shutting down). */
    void shutdown();

    void stopRunner(boolean restart, String msg);

    /** stopRunner with its default arguments for the bits set in mask (1: restart, 2: msg). */
    static void stopService$default(Services base, boolean restart, String msg, int mask, Object marker) {
        base.stopRunner((mask & 1) == 0 && restart, (mask & 2) == 0 ? msg : null);
    }
}
