package app.article.views;

import app.issue.Article;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The screen behind a list of article previews: opens a tapped article and redraws the list when
 * an article's laid-out size arrives (ArticleOpenClickListener, PageSelectionConsumer).
 */
public interface BooksObserver {
    /** Opens article; source tells where the tap came from, subscription holds the open request. */
    void openArticle(Article article, int source, CompositeDisposable subscription);

    void refresh();
}
