/*
 * Decides where a publication list comes from. When the boolean is true, it emits the given list
 * as it is. Otherwise it loads newspapers for the filter through the repository's newspaper loader
 * and maps the result through FilterPublicationsMapper, which sorts it by the filter's sort type.
 */
package app.catalog2;

import app.authorization.collect.KindedFunction;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FilterOrFetchHandler extends Lambda implements Function1 {
    public final NewspaperFilter $filter;
    public final List<Publication2> $items;
    public final LatestIssuesRepository this$0;

    public FilterOrFetchHandler(List<Publication2> list, LatestIssuesRepository latestIssuesRepository, NewspaperFilter newspaperFilter) {
        super(1);
        this.$items = list;
        this.this$0 = latestIssuesRepository;
        this.$filter = newspaperFilter;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean it = (Boolean) p1;
        if (it.booleanValue()) {
            // The given list object itself is emitted, with no copy and no sorting.
            return Single.just(this.$items);
        }
        Single publications = this.this$0.newspaperLoader.getValue().loadNewspapers(this.$filter);
        FilterPublicationsMapper filterPublicationsMapper = new FilterPublicationsMapper(this.$filter);
        KindedFunction mapper = new KindedFunction(filterPublicationsMapper, 3);
        // SingleMap applies the sort to the loaded list; an error from the load passes through
        // without being mapped.
        return new SingleMap(publications, mapper);
    }
}
