package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with three text-only articles: 3 article slots (article1 to article3). */
public final class TwoColumnThreeArticlesNoImageViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnThreeArticlesNoImageViewHolder(View view) {
        super(view, 3);
    }
}
