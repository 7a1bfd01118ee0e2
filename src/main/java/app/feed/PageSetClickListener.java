package app.feed;

import android.view.View;

import social.gift.Bookmark;
import social.gift.ArticleItem;
import app.ui.articleactions.ArticleActionCallbacks;

/**
 * Opens the page set menu of the bookmarked page set, anchored on the clicked menu button. The
 * holder's service is read at click time, so a later bind is picked up.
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
        articleActionCallbacks.onSectionMenu(new ArticleItem(pageSet.bookmarkId, bookmarkPageSetViewHolder.getBoundService()), view);
    }
}
