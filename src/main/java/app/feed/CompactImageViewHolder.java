package app.feed;

import android.view.View;

/**
 * Compact article row with a thumbnail (type 104, article_homefeed_compact_image layout).
 */
public final class CompactImageViewHolder extends ArticleViewHolder2 {
    public CompactImageViewHolder(View itemView) {
        super(itemView);
    }
}
