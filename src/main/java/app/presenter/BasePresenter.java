package app.presenter;

import android.view.View;

import app.issue.Article;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters that drive an article popup or a user info view. It holds the
 * presenter's subscriptions, which {@link #detach()} disposes, and gives every callback of the
 * article popup an empty default, so a subclass overrides only the callbacks it handles.
 */
public abstract class BasePresenter extends presenter.BasePresenter {
    public CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
    }

    /** The flags of the shrunk default-argument constructor carry no state. */
    public BasePresenter(int flags) {
        this();
    }

    /** Releases the presenter: pending subscriptions are disposed. */
    public void detach() {
        disposables.clear();
    }

    public void openArticle(String headline, int pageNumber) {
    }

    public void openSettings() {
    }

    public void readArticle() {
    }

    public void onArticleSelected(Article article) {
    }

    public void onArticleDeselected(Article article) {
    }

    public void onArticleHeightChanged(String key, int height) {
    }

    public void onOpenArticleText(Article article, View view) {
    }

    public void onPopupClosed() {
    }

    public void onArticleTitleChanged(String key, String title) {
    }

    public void onDismiss() {
    }

    public void onOpenIssue() {
    }

    /** The translate entry of the article popup was picked; anchor is the view it points at. */
    public void onTranslate(Article article, View anchor) {
    }
}
