/*
 * A menu selection handler that closes the popup, then hands the article to the popup's presenter;
 * the item index n is ignored.
 */
package app.reader.actions;

import app.issue.Article;
import app.menu.StorageItem;

public final class OwnerArticleSelectAction implements StorageItem.SelectionListener {
    public final SmartPopupWindow owner;

    public final Article article;

    public OwnerArticleSelectAction(SmartPopupWindow owner, Article article) {
        this.owner = owner;
        this.article = article;
    }

    @Override
    public final void onSelected(int n) {
        SmartPopupWindow owner = this.owner;
        Article article = this.article;
        // If a PopupDismissHandler is set on this popup, its detach of the presenter runs inside
        // dismiss, before onArticleSelected is called.
        owner.dismiss();
        owner.presenter.onArticleSelected(article);
    }
}
