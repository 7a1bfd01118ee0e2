package app.ui.articles;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Four-column block with three articles, the lead in the centre between two sides: 3 article slots (article1 to article3). */
public final class FourColumnThreeArticlesCenterViewHolder extends ArticleSlotsViewHolder {
    public FourColumnThreeArticlesCenterViewHolder(View view) {
        super(view, 3);
    }
}
