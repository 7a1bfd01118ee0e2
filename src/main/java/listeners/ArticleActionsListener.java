package listeners;

import app.presenter.BasePresenter;

/**
 * Told when the article actions bar asks for the article list or for more actions. It is the
 * presenter of the actions view: a request to read the article opens the article list, and a
 * request for settings opens the more-actions menu, which holds the settings.
 */
public abstract class ArticleActionsListener extends BasePresenter {
    public abstract void onArticleListRequested();

    public abstract void onMoreRequested();

    @Override
    public void readArticle() {
        onArticleListRequested();
    }

    @Override
    public void openSettings() {
        onMoreRequested();
    }
}
