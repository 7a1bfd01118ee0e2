package com.evsanor.dravino.android.localstore;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import app.authorization.collect.ClickHandler;

/**
 * Toolbar of the local store screens. Its navigation (back) button presses back on the activity
 * that owns the toolbar's context (ClickHandler mode 2).
 */
public class LocalStoreToolBar extends Toolbar {
    /** No flags: the plain toolbar. */
    public static final int DEFAULT_FLAG = 0;

    public LocalStoreToolBar(Context context) {
        super(context);
        init();
    }

    public LocalStoreToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocalStoreToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setNavigationOnClickListener(new ClickHandler(this, 2));
    }
}
