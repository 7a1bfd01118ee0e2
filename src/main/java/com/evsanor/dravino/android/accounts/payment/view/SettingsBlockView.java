package com.evsanor.dravino.android.accounts.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A settings section: a vertical group of rows that is clicked as one block. */
public class SettingsBlockView extends LinearLayout {

    public SettingsBlockView(Context context) {
        this(context, null);
    }

    public SettingsBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
