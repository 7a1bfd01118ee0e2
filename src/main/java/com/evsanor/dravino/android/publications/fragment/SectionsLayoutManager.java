package com.evsanor.dravino.android.publications.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the hub's sections list: a vertical list, one section a row. Predictive item
 * animations are off, as the list runs without an item animator.
 */
public final class SectionsLayoutManager extends LinearLayoutManager {

    public SectionsLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
