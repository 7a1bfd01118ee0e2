/*
 * Maps a fetched publication list to a copy sorted by its filter's sortType, using
 * NewspaperFilterFactory. FilterLoader applies it to the repository's newspaper single.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FilterResults extends Lambda implements Function1 {
    public final NewspaperFilter filter;

    public FilterResults(final NewspaperFilter filter) {
        super(1);
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object param1Object) {
        List results = (List) param1Object;
        Intrinsics.checkNotNullParameter(results, "list");
        // The filter captured at construction decides the order, so each load sorts by the
        // sortType of its own filter.
        return NewspaperFilterFactory.sortPublications$default(results, this.filter.sortType, 2);
    }
}
