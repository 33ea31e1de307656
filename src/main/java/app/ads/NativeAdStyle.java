package app.ads;

/**
 * Which native ad layout is drawn: the custom one (rt_ads_default_custom_admob_layout) or the
 * template (native_ad_layout).
 */
public final class NativeAdStyle {
    /** The custom layout is the app's own; the template is kept for the other style. */
    public static boolean isCustom = true;

    private NativeAdStyle() {
    }
}
