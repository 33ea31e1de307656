// Part of the AdMob stand-in (stands in for play-services-ads' ResponseInfo).
package com.google.android.gms.ads;

/** What served an ad: here always a class of the stand-in itself. */
public final class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }
}
