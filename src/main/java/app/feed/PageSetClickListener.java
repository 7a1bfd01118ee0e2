package app.feed;

import android.view.View;

import social.gift.Bookmark;
import app.model.PageSetSelection;
import app.ui.articleactions.ArticleActionCallbacks;

/**
 * Opens the page set at the holder's pageIndex with its origin. Both are read at click time, so
 * later changes to the holder are picked up.
 */
public final class PageSetClickListener implements View.OnClickListener {
    public final ArticleActionCallbacks listener;
    public final Bookmark pageSet;
    public final BookmarkPageSetViewHolder holder;

    public PageSetClickListener(ArticleActionCallbacks articleActionCallbacks, Bookmark pageSet, BookmarkPageSetViewHolder bookmarkPageSetViewHolder) {
        this.listener = articleActionCallbacks;
        this.pageSet = pageSet;
        this.holder = bookmarkPageSetViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleActionCallbacks articleActionCallbacks = this.listener;
        Bookmark pageSet = this.pageSet;
        BookmarkPageSetViewHolder bookmarkPageSetViewHolder = this.holder;
        articleActionCallbacks.openPageSet(new PageSetSelection(pageSet, bookmarkPageSetViewHolder.pageIndex), bookmarkPageSetViewHolder.origin);
    }
}
