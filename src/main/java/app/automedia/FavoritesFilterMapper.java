package app.automedia;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;

import gr.CollectionUtils2;

import java.util.List;

import sr.Function1;

import tr.Intrinsics;
import tr.Lambda;

public final class FavoritesFilterMapper extends Lambda implements Function1 {
    public final NewspaperFilter filter;

    public FavoritesFilterMapper(NewspaperFilter newspaperFilter) {
        super(1);
        this.filter = newspaperFilter;
    }

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here before any filtering.
        Intrinsics.checkNotNullParameter(list, "list");
        // Filters by the filter's query, then keeps at most 50 results.
        return CollectionUtils2.take(NewspaperFilterFactory.filterList(list, this.filter.query, 2), 50);
    }
}
