/*
 * Builds a drop-down row holding one full-width text view, padded in density-independent units.
 */
package com.evsanor.dravino.android.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** One text row of the search drop-down (history, suggestion, hot spot or link). */
public final class SearchListItem extends FrameLayout {
    public final TextView txtTitle;

    public SearchListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Padding is 16 dp on each side and half that top and bottom: at density 2.0 that is 32 px
        // and 16 px, and the int cast drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        txtTitle = new TextView(context);
        txtTitle.setPadding(padding, padding / 2, padding, padding / 2);
        addView(txtTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
