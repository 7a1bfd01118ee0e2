package app.ui.articles;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Four-column block with three articles in one row, the lead in the centre: 3 article slots (article1 to article3). */
public final class FourColumnThreeArticlesCenterOneRowViewHolder extends ArticleSlotsViewHolder {
    public FourColumnThreeArticlesCenterOneRowViewHolder(View view) {
        super(view, 3);
    }
}
