package app.ui.articles;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Four-column block with three articles: 3 article slots (article1 to article3). */
public final class FourColumnThreeArticlesViewHolder extends ArticleSlotsViewHolder {
    public FourColumnThreeArticlesViewHolder(View view) {
        super(view, 3);
    }
}
