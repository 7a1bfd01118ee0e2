package app.feed;

import android.view.View;

/**
 * Article row of the article flow (type 2, article_flow_article layout); the factory applies the article style.
 */
public final class FlowArticleViewHolder extends ArticleViewHolder2 {
    public FlowArticleViewHolder(View itemView) {
        super(itemView);
    }
}
