package app.ids;

/** The device's advertising id once AdvertisingIdFetcher has read it. */
public final class AdIdHolder {
    public static String advertisingId = "";

    private AdIdHolder() {
    }
}
