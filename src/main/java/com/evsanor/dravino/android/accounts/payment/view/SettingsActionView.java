/*
 * A vertical LinearLayout with no behaviour of its own; the one-argument constructor delegates
 * with null attributes, and only orientation is set.
 */
package com.evsanor.dravino.android.accounts.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A settings row that runs an action when clicked. */
public class SettingsActionView extends LinearLayout {

    public SettingsActionView(Context context) {
        this(context, null);
    }

    public SettingsActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
