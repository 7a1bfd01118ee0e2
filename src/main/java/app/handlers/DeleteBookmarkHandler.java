package app.handlers;

import app.catalog6.ArticleCollectionApi;
import app.issue.Article;
import app.menu.StorageItem;
import app.reader.actions.ErrorLogConsumer;
import app.reader.actions.SmartPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * The Delete entry of the article menu in the bookmarks flow: the article is taken out of all of
 * the user's collections (the service announces the change on the bus), and the menu closes.
 */
public final class DeleteBookmarkHandler implements StorageItem.SelectionListener {
    public final SmartPopupWindow owner;
    public final Article article;

    public DeleteBookmarkHandler(SmartPopupWindow owner, Article article) {
        this.owner = owner;
        this.article = article;
    }

    @Override
    public final void onSelected(int position) {
        owner.dismiss();
        if (article == null || article.getId() == null) {
            return;
        }
        owner.disposables.add(ArticleCollectionApi.loadArticleCollections(owner.service, article.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION, ErrorLogConsumer.logger));
    }
}
