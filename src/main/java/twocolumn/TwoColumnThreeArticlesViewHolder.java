package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with three articles: 3 article slots (article1 to article3). */
public final class TwoColumnThreeArticlesViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnThreeArticlesViewHolder(View view) {
        super(view, 3);
    }
}
