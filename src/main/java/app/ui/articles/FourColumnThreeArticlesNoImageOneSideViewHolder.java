package app.ui.articles;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Four-column block with three text-only articles and one side image: 3 article slots (article1 to article3). */
public final class FourColumnThreeArticlesNoImageOneSideViewHolder extends ArticleSlotsViewHolder {
    public FourColumnThreeArticlesNoImageOneSideViewHolder(View view) {
        super(view, 3);
    }
}
