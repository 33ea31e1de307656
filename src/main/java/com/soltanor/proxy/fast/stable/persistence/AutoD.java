/*
 * Mutable holder of two string settings, refer and ts, preset to "off" and "60"; the setters throw
 * on null through Kotlin's parameter check, so neither field can become null.
 */
package com.soltanor.proxy.fast.stable.persistence;

import kotlin.jvm.internal.Intrinsics;

public final class AutoD {
    private String refer = "off";
    private String ts = "60";

    public final String getRefer() {
        return this.refer;
    }

    public final String getTs() {
        return this.ts;
    }

    public final void setRefer(String refer) {
        Intrinsics.checkNotNullParameter(refer, "<set-?>");
        this.refer = refer;
    }

    public final void setTs(String ts) {
        Intrinsics.checkNotNullParameter(ts, "<set-?>");
        this.ts = ts;
    }
}
