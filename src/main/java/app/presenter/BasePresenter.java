package app.presenter;

import android.view.View;

import app.issue.Article;

import io.reactivex.disposables.CompositeDisposable;

import search.SearchQuery;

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

    /** The article was hidden from the reader's lists. */
    public void onArticleHidden(Article article) {
    }

    /** The content should be reloaded (top: the scroll position to keep). */
    public void onReloadRequested(String content, int top) {
    }

    /** A search for the query was asked for from the article popup. */
    public void onSearchQuery(SearchQuery query) {
    }

    /** The article's details screen was asked for. */
    public void onShowArticleDetails(Article article) {
    }

    /** Information about the article was asked for. */
    public void onShowInfo(Article article) {
    }

    /** A sub-item (supplement) of the issue was asked for. */
    public void onOpenSubItem(String issueId, String subItemId) {
    }

    /** The share entry of the article popup was picked. */
    public void onShare() {
    }
}
