package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with two text-only articles (alternative holder of the same layout): 2 article slots (article1 to article2). */
public final class TwoColumnTwoArticlesNoImagesAltViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnTwoArticlesNoImagesAltViewHolder(View view) {
        super(view, 2);
    }
}
