// Part of the AdMob stand-in (stands in for play-services-ads' AdRequest).
package com.google.android.gms.ads;

/** A request for one ad; the stand-in asks no server, so it carries nothing. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /** No network is used here, so there is nothing to time out. */
        public Builder setHttpTimeoutMillis(int millis) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
