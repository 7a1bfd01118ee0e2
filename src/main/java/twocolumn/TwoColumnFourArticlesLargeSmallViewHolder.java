package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with four articles, one large image and two small ones: 4 article slots (article1 to article4). */
public final class TwoColumnFourArticlesLargeSmallViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnFourArticlesLargeSmallViewHolder(View view) {
        super(view, 4);
    }
}
