package app.textview;

import app.issue.Article;
import app.menu.StorageItem;
import app.reader.actions.SmartPopupWindow;

/**
 * The text view entry of the article menu: closes the popup and lets the presenter open the
 * article's text.
 */
public final class TextViewAction implements StorageItem.SelectionListener {
    public final SmartPopupWindow owner;
    public final Article article;

    public TextViewAction(SmartPopupWindow owner, Article article) {
        this.owner = owner;
        this.article = article;
    }

    @Override
    public final void onSelected(int index) {
        owner.dismiss();
        if (owner.presenter != null) {
            owner.presenter.onOpenArticleText(article, null);
        }
    }
}
