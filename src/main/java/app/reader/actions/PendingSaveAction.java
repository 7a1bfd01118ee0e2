package app.reader.actions;

import app.issue.Article;

import java.util.Set;

import social.gift.ArticleItem;

/**
 * A save to a collection that waited for sign-in: once the service changed, the collection dialog
 * is opened again for the same article and selection, without asking for sign-in a second time.
 */
public final class PendingSaveAction implements Runnable {
    public final SmartPopupWindow owner;
    public final Article article;
    public final Set<Integer> selection;
    public final ArticleItem item;

    public PendingSaveAction(SmartPopupWindow owner, Article article, Set<Integer> selection, ArticleItem item) {
        this.owner = owner;
        this.article = article;
        this.selection = selection;
        this.item = item;
    }

    @Override
    public final void run() {
        this.owner.openCollectionDialog(this.article, this.selection, this.item, Boolean.FALSE);
    }
}
