package com.evsanor.dravino.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds a filter panel and shows it as a popup. setShowPopup(false) (the panel's close
 * click, app.account.details.ViewClickListener) hides it.
 */
public class FilterPopup extends FrameLayout {
    /** The class's static start value, read by the shared click listener. */
    public static final int FLAG = 0;

    private boolean showPopup;

    public FilterPopup(Context context) {
        this(context, null);
    }

    public FilterPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean getShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean show) {
        showPopup = show;
        setVisibility(show ? VISIBLE : GONE);
    }
}
