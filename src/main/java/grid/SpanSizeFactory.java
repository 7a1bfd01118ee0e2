package grid;

import androidx.recyclerview.widget.GridLayoutManager;

import app.homefeed.HomeFeedAdapter;
import feed.items.ArticleItem;
import hub.HubItemWrapper;

/**
 * Span sizes of a feed shown in a grid of spanCount columns. Without columns (a phone layout, or
 * a list rather than a grid) every row fills the whole width. With columns an article takes the
 * columns its row was given (HubItemWrapper.span, at most spanCount), and every other row
 * (headers, carousels, buttons) fills the width.
 */
public final class SpanSizeFactory {
    private SpanSizeFactory() {
    }

    public static GridLayoutManager.SpanSizeLookup create(boolean columns, HomeFeedAdapter adapter, int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (!columns || position < 0 || position >= adapter.getItemCount()) {
                    return spanCount;
                }
                HubItemWrapper row = adapter.getItem(position);
                if (row.item instanceof ArticleItem) {
                    return Math.max(1, Math.min(row.getSpan(), spanCount));
                }
                return spanCount;
            }
        };
    }
}
