/*
 * Completes an article search once extra rows arrive, but only while the articles live data still
 * holds this request's loading value. It builds a new list of the given feed items followed by the
 * repository's pending items, and lets the repository append full rows from the received list. It
 * then publishes a success whose result records the count of the given items and the query text
 * from the repository's current request parameters.
 */
package app.catalog2;

import androidx.lifecycle.MutableLiveData;
import app.access.Resource;
import app.search2.SearchArticleRequest;
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;
import feed.items.FeedItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ArticlesResultHandler extends Lambda implements Function1 {
    public final List<FeedItem> $items;
    public final Resource.Loading<ArticlesSearchResult> $resultKey;
    public final SearchRepository this$0;

    public ArticlesResultHandler(SearchRepository searchRepository, Resource.Loading<ArticlesSearchResult> loading, List<FeedItem> list) {
        super(1);
        this.this$0 = searchRepository;
        this.$resultKey = loading;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        SearchArticleRequest searchArticleRequest;
        List it = (List) obj;
        // When another search has since replaced the loading value, the received rows are dropped
        // and nothing is published.
        if (Intrinsics.areEqual(this.this$0.articles.getValue(), this.$resultKey)) {
            ArrayList items = new ArrayList();
            items.addAll(this.$items);
            // Pending items follow the given items in the new list before appendFullRows works on
            // it.
            items.addAll(this.this$0.pendingItems);
            SearchRepository searchRepository = this.this$0;
            Intrinsics.checkNotNull(it);
            SearchRepository.appendFullRows(searchRepository, items, it);
            MutableLiveData<Resource<ArticlesSearchResult>> liveData = this.this$0.articles;
            // The size covers the given items only, not pending or appended rows; for example, 20
            // given items and 5 pending items still give 20.
            int size = this.$items.size();
            searchArticleRequest = this.this$0.searchArticleParams;
            String text = searchArticleRequest.params.getText();
            ArticlesSearchResult articlesSearchResult = new ArticlesSearchResult(items, size, text);
            liveData.setValue(new Resource.Success<>(articlesSearchResult, false));
        }
        return Unit.INSTANCE;
    }
}
