package com.evsanor.dravino.android.reading.nativeflow.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Lays the pages of a page set out in one horizontal row. */
public class PageSetLayoutManager extends LinearLayoutManager {

    public PageSetLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
