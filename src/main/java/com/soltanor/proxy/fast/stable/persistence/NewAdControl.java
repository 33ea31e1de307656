/*
 * Groups thirteen NewAdDetail slots, one per placement name, each starting as its own default
 * NewAdDetail so no getter returns null. Callers read a slot and pass it on; SetActivity and
 * AgreementActivity, for example, hand the page-in, page-out and server-banner slots to ad
 * loaders. Any slot can be swapped whole through its setter, which rejects null.
 */
package com.soltanor.proxy.fast.stable.persistence;

import kotlin.jvm.internal.Intrinsics;

public final class NewAdControl {
    /**
     * Each slot gets a separate instance, so changing one slot's detail, such as its ids, leaves
     * the others as they are.
     */
    private NewAdDetail rocketCon = new NewAdDetail();
    private NewAdDetail rtLoading = new NewAdDetail();
    /**
     * rtPageIn and rtPageOut are the slots passed to the interstitial loaders when SetActivity and
     * AgreementActivity set up.
     */
    private NewAdDetail rtPageIn = new NewAdDetail();
    private NewAdDetail rtPageOut = new NewAdDetail();
    private NewAdDetail rtScan = new NewAdDetail();
    private NewAdDetail rtMajor = new NewAdDetail();
    private NewAdDetail rtConnect = new NewAdDetail();
    private NewAdDetail rtDisconnect = new NewAdDetail();
    private NewAdDetail rtBackUp = new NewAdDetail();
    private NewAdDetail rtHomeNative = new NewAdDetail();
    private NewAdDetail rtResultNative = new NewAdDetail();
    private NewAdDetail rtSOrMNative = new NewAdDetail();
    /**
     * Read by SetActivity for its banner load.
     */
    private NewAdDetail rtServerBanner = new NewAdDetail();

    /**
     * Getters return the live object, not a copy, so a change made through it is seen by every
     * later reader of this control.
     */
    public final NewAdDetail getRocketCon() {
        return this.rocketCon;
    }

    public final NewAdDetail getRtBackUp() {
        return this.rtBackUp;
    }

    public final NewAdDetail getRtConnect() {
        return this.rtConnect;
    }

    public final NewAdDetail getRtDisconnect() {
        return this.rtDisconnect;
    }

    public final NewAdDetail getRtHomeNative() {
        return this.rtHomeNative;
    }

    public final NewAdDetail getRtLoading() {
        return this.rtLoading;
    }

    public final NewAdDetail getRtMajor() {
        return this.rtMajor;
    }

    public final NewAdDetail getRtPageIn() {
        return this.rtPageIn;
    }

    public final NewAdDetail getRtPageOut() {
        return this.rtPageOut;
    }

    public final NewAdDetail getRtResultNative() {
        return this.rtResultNative;
    }

    public final NewAdDetail getRtSOrMNative() {
        return this.rtSOrMNative;
    }

    public final NewAdDetail getRtScan() {
        return this.rtScan;
    }

    public final NewAdDetail getRtServerBanner() {
        return this.rtServerBanner;
    }

    /**
     * Each setter replaces the whole slot; a null argument throws, which keeps the non-null rule
     * the getters rely on.
     */
    public final void setRocketCon(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rocketCon = newAdDetail;
    }

    public final void setRtBackUp(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtBackUp = newAdDetail;
    }

    public final void setRtConnect(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtConnect = newAdDetail;
    }

    public final void setRtDisconnect(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtDisconnect = newAdDetail;
    }

    public final void setRtHomeNative(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtHomeNative = newAdDetail;
    }

    public final void setRtLoading(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtLoading = newAdDetail;
    }

    public final void setRtMajor(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtMajor = newAdDetail;
    }

    public final void setRtPageIn(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtPageIn = newAdDetail;
    }

    public final void setRtPageOut(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtPageOut = newAdDetail;
    }

    public final void setRtResultNative(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtResultNative = newAdDetail;
    }

    public final void setRtSOrMNative(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtSOrMNative = newAdDetail;
    }

    public final void setRtScan(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtScan = newAdDetail;
    }

    /**
     * SetActivity reads this slot in initViews, so a replacement made earlier is the detail its
     * banner load uses.
     */
    public final void setRtServerBanner(NewAdDetail newAdDetail) {
        Intrinsics.checkNotNullParameter(newAdDetail, "<set-?>");
        this.rtServerBanner = newAdDetail;
    }
}
