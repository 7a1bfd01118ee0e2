package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with two articles: 2 article slots (article1 to article2). */
public final class TwoColumnTwoArticlesViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnTwoArticlesViewHolder(View view) {
        super(view, 2);
    }
}
