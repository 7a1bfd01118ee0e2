package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with one article: 1 article slots (article1 to article1). */
public final class TwoColumnOneArticleViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnOneArticleViewHolder(View view) {
        super(view, 1);
    }
}
