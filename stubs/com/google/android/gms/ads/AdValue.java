// Part of the AdMob stand-in (stands in for play-services-ads' AdValue).
package com.google.android.gms.ads;

/** The value of one paid event; the stand-in only ever reports value 0. */
public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    /** precisionType 0 is UNKNOWN (1 ESTIMATED, 2 PUBLISHER_PROVIDED, 3 PRECISE). */
    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
