package app.feed;

import android.view.View;

/**
 * Small article row of a home feed section (type 102, article_homefeed_small layout).
 */
public final class SmallArticleViewHolder extends ArticleViewHolder2 {
    public SmallArticleViewHolder(View itemView) {
        super(itemView);
    }
}
