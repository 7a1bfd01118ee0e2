package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with two articles, one with an image: 2 article slots (article1 to article2). */
public final class TwoColumnTwoArticlesOneImageViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnTwoArticlesOneImageViewHolder(View view) {
        super(view, 2);
    }
}
