package com.evsanor.dravino.android.core.mirovik.model;

/** A hot spot offered in the search drop-down; its row shows the title. */
public class HotSpotInfo {
    public String title;

    public HotSpotInfo() {
    }

    public HotSpotInfo(String title) {
        this.title = title;
    }
}
