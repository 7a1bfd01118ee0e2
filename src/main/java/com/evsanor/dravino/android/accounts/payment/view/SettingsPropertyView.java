/*
 * Builds its two TextViews in code rather than from attributes and stacks them vertically. Callers
 * fill them through the getters, which return the live views, so text set on them shows at once.
 */
package com.evsanor.dravino.android.accounts.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row that shows a property: its name, and its value below it. */
public class SettingsPropertyView extends LinearLayout {
    private final TextView name;
    private final TextView value;

    public SettingsPropertyView(Context context) {
        this(context, null);
    }

    public SettingsPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.name = new TextView(context);
        this.value = new TextView(context);
        // The order of addView sets the display order: name above value.
        addView(this.name);
        addView(this.value);
    }

    public TextView getName() {
        return this.name;
    }

    public TextView getValue() {
        return this.value;
    }
}
