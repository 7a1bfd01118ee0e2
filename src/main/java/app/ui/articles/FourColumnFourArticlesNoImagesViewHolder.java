package app.ui.articles;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Four-column block with four text-only articles (alternative holder of the same layout): 4 article slots (article1 to article4). */
public final class FourColumnFourArticlesNoImagesViewHolder extends ArticleSlotsViewHolder {
    public FourColumnFourArticlesNoImagesViewHolder(View view) {
        super(view, 4);
    }
}
