package twocolumn;

import android.view.View;

import app.feed.ArticleSlotsViewHolder;

/** Two-column block with one article, image on the right: 1 article slots (article1 to article1). */
public final class TwoColumnOneArticleRightImageViewHolder extends ArticleSlotsViewHolder {
    public TwoColumnOneArticleRightImageViewHolder(View view) {
        super(view, 1);
    }
}
