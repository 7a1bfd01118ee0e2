/*
 * Once the download started for an article reports completion, opens that article in the article
 * search results view, passing null as the second argument. A null article makes the callback do
 * nothing.
 */
package app.publications.search;

import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;

import languages.LanguageCatalog;
import app.issue.Article;
import app.download.Downloader;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsActionCallback implements Downloader.DownloadListener {
    public final Article item;
    public final SearchResultsArticlesView resultsView;

    public SearchResultsActionCallback(Article article, SearchResultsArticlesView searchResultsArticlesView) {
        this.item = article;
        this.resultsView = searchResultsArticlesView;
    }

    @Override // app.download.Downloader.DownloadListener
    public final void onDownloaded(LanguageCatalog.Language language) {
        Article article = this.item;
        SearchResultsArticlesView searchResultsArticlesView = this.resultsView;
        // Fails with an exception if the results view is null, even when the article is null.
        Intrinsics.checkNotNullParameter(searchResultsArticlesView, "this$0");
        if (article != null) {
            SearchResultsArticlesView.ThemeWrapperFactory themeWrapperFactory = SearchResultsArticlesView.themeWrapperFactory;
            searchResultsArticlesView.openArticle(article, null);
        }
    }
}
