/*
 * A vertical LinearLayout with no behaviour of its own; the one-argument constructor delegates
 * with null attributes and only orientation is set.
 */
package com.evsanor.dravino.android.accounts.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A settings row with an on/off state. */
public class SettingsCheckBoxView extends LinearLayout {

    public SettingsCheckBoxView(Context context) {
        this(context, null);
    }

    public SettingsCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
