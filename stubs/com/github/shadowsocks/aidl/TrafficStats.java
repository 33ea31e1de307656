// Stand-in for the VPN core's traffic figures (TrafficStats; the module is not served): rates in
// bytes per second and totals in bytes, parcelled as the app's ParcelCreator kind 7 reads.
package com.github.shadowsocks.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import app.payload.ParcelCreator;

public final class TrafficStats implements Parcelable {
    public static final Parcelable.Creator<TrafficStats> CREATOR = new ParcelCreator(7);

    public final long txRate;
    public final long rxRate;
    public final long txTotal;
    public final long rxTotal;

    public TrafficStats(long txRate, long rxRate, long txTotal, long rxTotal) {
        this.txRate = txRate;
        this.rxRate = rxRate;
        this.txTotal = txTotal;
        this.rxTotal = rxTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(txRate);
        out.writeLong(rxRate);
        out.writeLong(txTotal);
        out.writeLong(rxTotal);
    }
}
