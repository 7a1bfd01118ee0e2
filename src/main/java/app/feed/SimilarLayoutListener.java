package app.feed;

import android.view.View;

import feed.items.ArticleItem;

/**
 * Listens to the title of a similar-article row: once the title has laid out, the summary gets
 * the lines the title leaves of the row's five.
 */
public final class SimilarLayoutListener implements View.OnLayoutChangeListener {
    /** Lines title and summary share in a similar-article row. */
    public static final int MAX_LINES = 5;

    public ArticleViewHolder2.Bounds lastBounds;
    public final SimilarArticleHolder holder;
    public final ArticleItem item;

    public SimilarLayoutListener(ArticleViewHolder2.Bounds lastBounds, SimilarArticleHolder holder, ArticleItem item) {
        this.lastBounds = lastBounds;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ArticleViewHolder2.Bounds bounds = new ArticleViewHolder2.Bounds(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        // Changing the summary lays the row out again; unchanged bounds end that loop.
        if (bounds.equals(lastBounds) || holder.summaryView == null || holder.titleView == null) {
            return;
        }
        lastBounds = bounds;
        int lines = Math.max(0, MAX_LINES - holder.titleView.getLineCount());
        holder.summaryView.setMaxLines(Math.max(lines, 1));
        holder.bindSummary(holder.summaryView, item.article);
        if (lines == 0) {
            holder.summaryView.setVisibility(View.GONE);
        }
    }
}
