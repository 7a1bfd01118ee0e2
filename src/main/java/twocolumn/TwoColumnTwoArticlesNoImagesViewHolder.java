package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with two text-only articles: 2 article slots (article1 to article2). */
public final class TwoColumnTwoArticlesNoImagesViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnTwoArticlesNoImagesViewHolder(View view) {
        super(view, 2);
    }
}
