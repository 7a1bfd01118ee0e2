/*
 * Starts an article search for each new request that has non-empty query text. It cancels the
 * previous search, resets the continuation token and turns the current articles value into a
 * loading state. It then subscribes to the first page, with handlers that receive that loading
 * value. A null request or empty text instead cancels the search and sets articles to idle.
 */
package app.catalog2;

import app.access.Resource;
import app.catalog.loader.IndexedCatalogConsumer;
import app.catalog.loader.IndexedMappingConsumer;
import app.search2.SearchArticleRequest;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchQueryHandler extends Lambda implements Function1 {
    public final SearchRepository this$0;

    public SearchQueryHandler(SearchRepository searchRepository) {
        super(1);
        this.this$0 = searchRepository;
    }

    @Override
    public final Object invoke(Object p1) {
        Resource.Loading loading;
        SearchArticleRequest searchArticleRequest = (SearchArticleRequest) p1;
        if (searchArticleRequest != null) {
            String text = searchArticleRequest.params.getText();
            if (!(text == null || text.length() == 0)) {
                SearchRepository searchRepository = this.this$0;
                // Clearing disposes the previous subscription first, so its handlers do not run
                // for an outdated query.
                searchRepository.searchDisposables.clear();
                // Each new search starts again from offset 0.
                searchRepository.continuationToken = 0;
                Resource current = searchRepository.articles.getValue();
                loading = null;
                // When articles has no value yet, loading stays null, nothing is published, and
                // both handlers receive null.
                if (current != null) {
                    loading = Resource.loadingOf$default(current, null, true, 1, null);
                }
                if (loading != null) {
                    searchRepository.articles.setValue(loading);
                }
                CompositeDisposable compositeDisposable = searchRepository.searchDisposables;
                // The first page uses the request's page size, offset 0 and the repository's
                // current sort order.
                Single searchArticles = searchRepository.searchArticles(searchArticleRequest.params, searchArticleRequest.pageSize, 0, searchRepository.sortOrder);
                // The success and failure handlers both receive the same loading object that was
                // just published.
                ArticlesFirstPageHandler loadedHandler = new ArticlesFirstPageHandler(searchRepository, loading, searchArticleRequest);
                IndexedCatalogConsumer onSuccess = new IndexedCatalogConsumer(loadedHandler, 12);
                ArticlesSearchErrorHandler failedHandler = new ArticlesSearchErrorHandler(searchRepository, loading);
                compositeDisposable.add(searchArticles.subscribe(onSuccess, new IndexedMappingConsumer(failedHandler, 9)));
                return Unit.INSTANCE;
            }
        }
        // Reached for a null request, or for query text that is null or empty.
        this.this$0.searchDisposables.clear();
        this.this$0.articles.setValue(new Resource.Idle());
        return Unit.INSTANCE;
    }
}
