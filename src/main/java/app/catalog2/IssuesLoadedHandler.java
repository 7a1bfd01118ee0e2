/*
 * Handles a successful trending load. It builds a mutable list that starts with the trending
 * header followed by the loaded items. It stores that list as a success in the repository's
 * trending resource and passes the resource to the completion.
 */
package app.catalog2;

import app.access.Resource;
import app.catalog4.SearchItem;
import app.util.Lists;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class IssuesLoadedHandler extends Lambda implements Function1 {
    public final Function1<Resource<List<SearchItem>>, Unit> $completion;
    public final SearchRepository this$0;

    public IssuesLoadedHandler(SearchRepository searchRepository, Function1<? super Resource<List<SearchItem>>, Unit> function1) {
        super(1);
        this.this$0 = searchRepository;
        this.$completion = (Function1<Resource<List<SearchItem>>, Unit>) (Function1) function1;
    }

    @Override
    public final Object invoke(Object p1) {
        List it = (List) p1;
        List l = Lists.mutableListOf(new SearchItem[]{SearchItem.TrendingHeader.INSTANCE});
        Intrinsics.checkNotNull(it);
        // Inserting at index 1 keeps the header first; an empty result still gives a one-item list
        // that holds only the header.
        l.addAll(1, it);
        SearchRepository searchRepository = this.this$0;
        searchRepository.trending = Resource.successOf$default(searchRepository.trending, l, false, 2, null);
        this.$completion.invoke(this.this$0.trending);
        return Unit.INSTANCE;
    }
}
