// Stand-in for the VPN core's server profile (the module is not served): the fields, setters and
// parcel form its callers use. Rows are read and written by app.core.ProfileDao.
package com.github.shadowsocks.database;

import android.os.Parcel;
import android.os.Parcelable;

import app.payload.ParcelCreator;
import kotlin.text.Regex;

public final class Profile implements Parcelable {
    /** Legacy link body: method:password@host:port. */
    public static final Regex HOST_PARSER = new Regex("^(.+?):(.*)@(.+?):(\\d+?)$");
    /** Link user info: method:password. */
    public static final Regex USER_PARSER = new Regex("^(.+?):(.*)$");
    public static final Parcelable.Creator<Profile> CREATOR = new ParcelCreator(8);

    public long id;
    public String name = "";
    public String host = "";
    public int remotePort = 8388;
    public String password = "";
    public String method = "chacha20-ietf-poly1305";
    public String route = "all";
    public String remoteDns = "dns.google";
    public boolean proxyApps;
    public boolean bypass;
    public boolean udpdns;
    public boolean ipv6;
    public boolean metered;
    public String individual = "";
    public String plugin;
    public Long udpFallback;
    public SubscriptionStatus subscription = SubscriptionStatus.UserConfigured;
    public long tx;
    public long rx;
    public long userOrder;
    public boolean dirty;

    public Profile() {
    }

    public Profile(long id, String name, String host, int remotePort, String password, String method,
            String route, String remoteDns, boolean proxyApps, boolean bypass, boolean udpdns, boolean ipv6,
            boolean metered, String individual, String plugin, Long udpFallback, SubscriptionStatus subscription,
            long tx, long rx, long userOrder, boolean dirty) {
        this.id = id;
        this.name = name;
        this.host = host;
        this.remotePort = remotePort;
        this.password = password;
        this.method = method;
        this.route = route;
        this.remoteDns = remoteDns;
        this.proxyApps = proxyApps;
        this.bypass = bypass;
        this.udpdns = udpdns;
        this.ipv6 = ipv6;
        this.metered = metered;
        this.individual = individual;
        this.plugin = plugin;
        this.udpFallback = udpFallback;
        this.subscription = subscription;
        this.tx = tx;
        this.rx = rx;
        this.userOrder = userOrder;
        this.dirty = dirty;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRemoteDns(String remoteDns) {
        this.remoteDns = remoteDns;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public void setSubscription(SubscriptionStatus subscription) {
        this.subscription = subscription;
    }

    /** Copies the routing features (not the server) to another profile. */
    public void copyFeaturesTo(Profile profile) {
        profile.route = route;
        profile.ipv6 = ipv6;
        profile.metered = metered;
        profile.proxyApps = proxyApps;
        profile.bypass = bypass;
        profile.individual = individual;
        profile.udpdns = udpdns;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The field order ParcelCreator's profile kind reads. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(host);
        out.writeInt(remotePort);
        out.writeString(password);
        out.writeString(method);
        out.writeString(route);
        out.writeString(remoteDns);
        out.writeInt(proxyApps ? 1 : 0);
        out.writeInt(bypass ? 1 : 0);
        out.writeInt(udpdns ? 1 : 0);
        out.writeInt(ipv6 ? 1 : 0);
        out.writeInt(metered ? 1 : 0);
        out.writeString(individual);
        out.writeString(plugin);
        if (udpFallback == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(udpFallback);
        }
        out.writeString(subscription.name());
        out.writeLong(tx);
        out.writeLong(rx);
        out.writeLong(userOrder);
        out.writeInt(dirty ? 1 : 0);
    }

    /**
     * Gives the name, or host:port when the name is null or empty (host h, port 8388 gives
     * "h:8388"); the core's Profile gives its link URI here instead.
     */
    @Override
    public String toString() {
        return name == null || name.isEmpty() ? host + ":" + remotePort : name;
    }

    public enum SubscriptionStatus {
        UserConfigured(0), Active(1), Obsolete(2);

        public final int persistedValue;

        SubscriptionStatus(int persistedValue) {
            this.persistedValue = persistedValue;
        }

        public static SubscriptionStatus of(int value) {
            for (SubscriptionStatus status : values()) {
                if (status.persistedValue == value) {
                    return status;
                }
            }
            return UserConfigured;
        }

        public static int toInt(SubscriptionStatus status) {
            return status.persistedValue;
        }
    }
}
