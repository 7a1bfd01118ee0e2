/*
 * Turns the first page of an article search into the repository's published articles state. The
 * incoming items are copied into a fresh list in whole rows through
 * SearchRepository.appendFullRows. The result is then wrapped in a Success, with the request's
 * text as its query, and set on the articles LiveData. If articles no longer holds the Loading
 * value captured at construction, the page is discarded.
 */
package app.catalog2;

import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;

import feed.items.FeedItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.access.Resource;
import app.search2.SearchArticleRequest;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.MutableLiveData;

public final class ArticlesFirstPageHandler extends Lambda implements Function1 {

    public final SearchRepository repository;
    public final Resource.Loading<ArticlesSearchResult> loadingState;
    public final SearchArticleRequest searchParams;

    public ArticlesFirstPageHandler(SearchRepository repository, Resource.Loading<ArticlesSearchResult> loadingState,
            SearchArticleRequest searchParams) {
        super(1);
        this.repository = repository;
        this.loadingState = loadingState;
        this.searchParams = searchParams;
    }

    @Override
    public final Object invoke(final Object var) {
        List itemsList = (List) var;
        ArrayList<FeedItem> newList = new ArrayList<>();
        SearchRepository repository = this.repository;
        Intrinsics.checkNotNull(itemsList);
        // newList starts empty, so only complete rows of itemsPerRow are kept and the rest go to
        // pendingItems. For example, 20 items at 6 per row keep 18 and leave 2 pending. Fewer than
        // 6 items are all kept.
        SearchRepository.appendFullRows(repository, newList, itemsList);

        // Only publish if the request this result belongs to is still the current one.
        if (Intrinsics.areEqual(this.repository.articles.getValue(), this.loadingState)) {
            MutableLiveData obj = this.repository.articles;
            String query = this.searchParams.params.getText();
            Intrinsics.checkNotNullExpressionValue(query, "getText(...)");
            // The query text is read from the request that produced this page, not from the
            // repository's current request.
            ArticlesSearchResult result = new ArticlesSearchResult(newList, 0, query);
            obj.setValue(new Resource.Success<>(result, false));
        }
        return Unit.INSTANCE;
    }
}
