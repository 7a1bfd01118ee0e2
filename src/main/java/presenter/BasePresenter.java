package presenter;

import android.view.View;

import app.issue.Article;
import search.SearchQuery;

/**
 * Listener of the article text view and its article actions. Every callback has an empty default,
 * so a subclass overrides only the events it handles.
 */
public abstract class BasePresenter {

    /** The text view dialog was closed. */
    public void onDismissed() {
    }

    /** A page set was changed from inside the text view. */
    public void onPageSetUpdated() {
    }

    /** The reader started an advanced search. */
    public void onSearch(SearchQuery query) {
    }

    /** The count shown for an article (for example its comments) changed. */
    public void onCountChanged(String articleId, int count) {
    }

    /** An article was bookmarked (bookmarkId set) or its bookmark removed (bookmarkId null). */
    public void onBookmarkChanged(String articleId, String bookmarkId) {
    }

    /** The text view cleared its selection; articleId is null when no single article is meant. */
    public void onCleared(String articleId) {
    }

    /** The text view asked the listener to reload what it shows (the page's "listen" command). */
    public void refresh() {
    }

    /** The "more" action of an article was clicked. */
    public void onMoreClick(Article article, View view) {
    }
}
