package app.menus;

import android.view.View;

import app.feed.PageSetViewHolder;
import app.ui.articleactions.ArticleActionCallbacks;
import social.gift.ArticleItem;
import social.gift.Bookmark;

/**
 * Opens the context menu of a feed card; kind picks the card. Kind 1: a shared page set card
 * (PageSetViewHolder), whose menu is the page set menu for the bookmark's page set on the card's
 * service.
 */
public final class ContextMenuClickListener implements View.OnClickListener {
    public final Object holder;
    public final ArticleActionCallbacks listener;
    public final Object item;
    public final int kind;

    public ContextMenuClickListener(Object holder, ArticleActionCallbacks listener, Object item, int kind) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                Bookmark pageSet = (Bookmark) this.item;
                PageSetViewHolder cardHolder = (PageSetViewHolder) this.holder;
                this.listener.onSectionMenu(new ArticleItem(pageSet.fallbackId, cardHolder.service), view);
                return;
            }
            default:
                throw new IllegalStateException("Unknown menu kind " + this.kind);
        }
    }
}
