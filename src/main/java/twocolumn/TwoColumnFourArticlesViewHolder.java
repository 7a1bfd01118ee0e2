package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with four articles: 4 article slots (article1 to article4). */
public final class TwoColumnFourArticlesViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnFourArticlesViewHolder(View view) {
        super(view, 4);
    }
}
