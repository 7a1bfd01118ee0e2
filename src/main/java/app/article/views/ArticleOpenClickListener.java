/*
 * Click handler that opens one fixed article through its controller, passing the constant 1 and
 * the stored composite disposable; the clicked view is not used.
 */
package app.article.views;

import android.view.View;

import app.issue.Article;

public final class ArticleOpenClickListener implements View.OnClickListener {
    public final BooksObserver controller;
    public final Article article;
    public final io.reactivex.disposables.CompositeDisposable subscription;

    public ArticleOpenClickListener(BooksObserver controller, Article article, io.reactivex.disposables.CompositeDisposable subscription) {
        super();
        this.controller = controller;
        this.article = article;
        this.subscription = subscription;
    }

    @Override
    public final void onClick(View view) {
        this.controller.openArticle(this.article, 1, this.subscription);
    }
}
