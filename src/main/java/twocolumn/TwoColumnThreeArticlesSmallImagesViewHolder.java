package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with three articles, two with small images: 3 article slots (article1 to article3). */
public final class TwoColumnThreeArticlesSmallImagesViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnThreeArticlesSmallImagesViewHolder(View view) {
        super(view, 3);
    }
}
