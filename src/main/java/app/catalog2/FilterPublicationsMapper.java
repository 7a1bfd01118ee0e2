/*
 * Sorts a publication list with the sort type of the filter supplied at construction, using
 * NewspaperFilterFactory; FilterOrFetchHandler uses it as the map step after loading newspapers
 * for that filter.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FilterPublicationsMapper extends Lambda implements Function1 {
    public final NewspaperFilter $filter;

    public FilterPublicationsMapper(NewspaperFilter newspaperFilter) {
        super(1);
        this.$filter = newspaperFilter;
    }

    @Override
    public final Object invoke(Object p1) {
        List list = (List) p1;
        return NewspaperFilterFactory.sortPublications$default(list, this.$filter.sortType, 2);
    }
}
