package app.feed;

import android.view.View;

import feed.items.ArticleItem;

/**
 * Listens to the summary of a similar-article row: the label under the text shows only while the
 * summary shows, so a row whose title takes all lines keeps its label out of the text.
 */
public final class SimilarLabelLayoutListener implements View.OnLayoutChangeListener {
    public ArticleViewHolder2.Bounds lastBounds;
    public final SimilarArticleHolder holder;
    public final ArticleItem item;

    public SimilarLabelLayoutListener(ArticleViewHolder2.Bounds lastBounds, SimilarArticleHolder holder, ArticleItem item) {
        this.lastBounds = lastBounds;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ArticleViewHolder2.Bounds bounds = new ArticleViewHolder2.Bounds(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        if (bounds.equals(lastBounds) || holder.labelView == null) {
            return;
        }
        lastBounds = bounds;
        boolean summaryShown = holder.summaryView != null && holder.summaryView.getVisibility() == View.VISIBLE;
        holder.labelView.setVisibility(summaryShown && holder.showsLabel() ? View.VISIBLE : View.GONE);
    }
}
