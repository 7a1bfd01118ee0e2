package app.feed;

import android.view.View;

/**
 * Anchor (lead) article of a home feed section (type 101, article_homefeed_anchor layout).
 */
public final class AnchorViewHolder extends ArticleViewHolder2 {
    public AnchorViewHolder(View itemView) {
        super(itemView);
    }
}
