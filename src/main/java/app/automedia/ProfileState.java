package app.automedia;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Trims the top publications list for the media tree: the filter's query, then at most 50. */
public final class ProfileState extends Lambda implements Function1 {
    public final NewspaperFilter filter;

    public ProfileState(NewspaperFilter newspaperFilter) {
        super(1);
        this.filter = newspaperFilter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here before any filtering.
        Intrinsics.checkNotNullParameter(list, "list");
        // Filters by the filter's query, then keeps at most 50 results.
        return CollectionsKt.take(NewspaperFilterFactory.filterList(list, this.filter.query, 2), 50);
    }
}
