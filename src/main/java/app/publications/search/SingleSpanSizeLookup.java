/*
 * Gives every grid position a span of one, so each item occupies exactly one column.
 */
package app.publications.search;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
