package app.ui.articles;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Four-column block with three text-only articles over two columns: 3 article slots (article1 to article3). */
public final class FourColumnThreeArticlesNoImageTwoColumnViewHolder extends ArticleSlotsViewHolder {
    public FourColumnThreeArticlesNoImageTwoColumnViewHolder(View view) {
        super(view, 3);
    }
}
