package app.handlers;

import app.issue.Article;
import app.menu.StorageItem;
import app.reader.actions.SmartPopupWindow;

/**
 * The translate entry of the article menu: closes the popup and lets the presenter translate the
 * article (null when the menu was opened for a text selection), pointing at the popup's anchor.
 */
public final class TranslateAction implements StorageItem.SelectionListener {
    public final SmartPopupWindow owner;
    public final Article article;

    public TranslateAction(SmartPopupWindow owner, Article article) {
        this.owner = owner;
        this.article = article;
    }

    @Override
    public final void onSelected(int index) {
        owner.dismiss();
        if (owner.presenter != null) {
            owner.presenter.onTranslate(article, owner.anchorView);
        }
    }
}
