package app.ui.articles;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Four-column block with three text-only articles: 3 article slots (article1 to article3). */
public final class FourColumnThreeArticlesNoImageViewHolder extends ArticleSlotsViewHolder {
    public FourColumnThreeArticlesNoImageViewHolder(View view) {
        super(view, 3);
    }
}
