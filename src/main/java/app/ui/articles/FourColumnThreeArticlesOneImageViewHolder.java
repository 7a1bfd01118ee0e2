package app.ui.articles;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Four-column block with three articles, one image between two side columns: 3 article slots (article1 to article3). */
public final class FourColumnThreeArticlesOneImageViewHolder extends ArticleSlotsViewHolder {
    public FourColumnThreeArticlesOneImageViewHolder(View view) {
        super(view, 3);
    }
}
