package app.ui.articles;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Four-column block with three text-only articles and two side images: 3 article slots (article1 to article3). */
public final class FourColumnThreeArticlesNoImageTwoSideViewHolder extends ArticleSlotsViewHolder {
    public FourColumnThreeArticlesNoImageTwoSideViewHolder(View view) {
        super(view, 3);
    }
}
