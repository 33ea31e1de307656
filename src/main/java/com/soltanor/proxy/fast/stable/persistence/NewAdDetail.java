/*
 * Settings for one ad placement: a title, the integers rtShow and rtClick (15 and 3 by default), a
 * show string defaulting to "refer", and a list of ad unit ids. Every reference field starts
 * non-null, and the setters reject null.
 */
package com.soltanor.proxy.fast.stable.persistence;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NewAdDetail {
    private String title = "";
    private int rtShow = 15;
    private int rtClick = 3;
    private String show = "refer";
    /**
     * SetActivity picks an entry of ids by index as the banner's ad unit id; with an empty list it
     * loads nothing.
     */
    private ArrayList<String> ids = new ArrayList<>();

    public final ArrayList<String> getIds() {
        return this.ids;
    }

    public final int getRtClick() {
        return this.rtClick;
    }

    public final int getRtShow() {
        return this.rtShow;
    }

    public final String getShow() {
        return this.show;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setIds(ArrayList<String> ids) {
        Intrinsics.checkNotNullParameter(ids, "<set-?>");
        this.ids = ids;
    }

    public final void setRtClick(int rtClick) {
        this.rtClick = rtClick;
    }

    public final void setRtShow(int rtShow) {
        this.rtShow = rtShow;
    }

    public final void setShow(String show) {
        Intrinsics.checkNotNullParameter(show, "<set-?>");
        this.show = show;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
