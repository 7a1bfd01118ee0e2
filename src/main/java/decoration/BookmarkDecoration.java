package decoration;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Spacing of the bookmarks grid (tablet layout): the grid spacing for as many columns as the grid
 * has (rss_column_count).
 */
public final class BookmarkDecoration extends GridSpacingItemDecoration {
    public BookmarkDecoration(Context context) {
        super(context.getResources().getInteger(R.integer.rss_column_count));
    }
}
