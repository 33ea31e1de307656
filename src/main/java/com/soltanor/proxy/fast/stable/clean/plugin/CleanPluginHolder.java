/*
 * Holds the junk category enum, where each constant carries a display title that getTitle returns.
 */
package com.soltanor.proxy.fast.stable.clean.plugin;

/** The clean screens' shared types: the junk categories. */
public final class CleanPluginHolder {
    private CleanPluginHolder() {
    }

public enum CT {
    SYS("System Cache"),
    RSJ("Residual Junk"),
    AD("Ad Junk"),
    OBJ("Obsolete Junk"),
    TF("Temp Files"),
    CM("Clean Memory");

    /**
     * The title is mutable, and since each constant is a single shared instance, setTitle changes
     * it everywhere that constant is shown.
     */
    private String title;

    CT(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
}
