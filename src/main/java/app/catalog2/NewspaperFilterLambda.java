/*
 * Map step that sorts a loaded list of publications by the sort type of the filter given at
 * construction. SearchFilterBuilder applies it to the newspapers the repository loads, so the
 * order follows the same filter used for loading.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class NewspaperFilterLambda extends Lambda implements Function1 {
    public final NewspaperFilter filter;

    public NewspaperFilterLambda(NewspaperFilter newspaperFilter) {
        super(1);
        this.filter = newspaperFilter;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        return NewspaperFilterFactory.sortPublications$default(list, this.filter.sortType, 2);
    }
}
