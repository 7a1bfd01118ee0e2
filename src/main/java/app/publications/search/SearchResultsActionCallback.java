package app.publications.search;

import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;

import actions.ArticleActions;
import app.issue.Article;
import popups.ArticleActionsPopup;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsActionCallback implements ArticleActionsPopup.Listener {
    public final Article item;
    public final SearchResultsArticlesView resultsView;

    public SearchResultsActionCallback(Article article, SearchResultsArticlesView searchResultsArticlesView) {
        this.item = article;
        this.resultsView = searchResultsArticlesView;
    }

    @Override // popups.ArticleActionsPopup.Listener
    public final void onAction(ArticleActions.Action action) {
        Article article = this.item;
        SearchResultsArticlesView searchResultsArticlesView = this.resultsView;
        Intrinsics.checkNotNullParameter(searchResultsArticlesView, "this$0");
        if (article != null) {
            SearchResultsArticlesView.ThemeWrapperFactory themeWrapperFactory = SearchResultsArticlesView.themeWrapperFactory;
            searchResultsArticlesView.openArticle(article, action);
        }
    }
}
