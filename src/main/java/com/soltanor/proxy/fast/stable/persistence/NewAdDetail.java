package com.soltanor.proxy.fast.stable.persistence;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings for one ad placement. The defaults are an empty title, rtShow 15, rtClick 3, show
 * "refer" and no ids. The ids list is stored and returned by reference. Callers index it by
 * position, so order matters.
 */
public final class NewAdDetail {
    private String title = "";
    private int rtShow = 15;
    private int rtClick = 3;
    private String show = "refer";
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

    public final void setIds(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.ids = arrayList;
    }

    public final void setRtClick(int i) {
        this.rtClick = i;
    }

    public final void setRtShow(int i) {
        this.rtShow = i;
    }

    public final void setShow(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.show = str;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }
}
