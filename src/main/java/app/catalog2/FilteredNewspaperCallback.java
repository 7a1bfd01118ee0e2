/*
 * Error callback for loading publications under one NewspaperFilter. It turns the previous
 * publications resource into an Error copy with an empty message. It stores that copy in the view
 * model's cache under the filter, then passes the same object to the caller's callback. Because
 * the cache is written first, code run from the callback already sees the error cached for this
 * filter.
 */
package app.catalog2;

import app.access.Resource;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilteredNewspaperCallback extends Lambda implements Function1 {

    public final Function1<Resource<List<? extends Publication2>>, Unit> callback;

    public final NewspaperFilter filter;

    public final Resource<List<Publication2>> publications;

    public final NewspaperFilterCache viewModel;

    public FilteredNewspaperCallback(
            Resource<List<Publication2>> publications,
            NewspaperFilterCache viewModel,
            NewspaperFilter filter,
            Function1<? super Resource<List<Publication2>>, Unit> callback) {
        super(1);
        this.publications = publications;
        this.viewModel = viewModel;
        this.filter = filter;
        // The unchecked double cast only widens the callback's generic type so it can accept
        // Resource<List<? extends Publication2>>.
        this.callback = (Function1<Resource<List<? extends Publication2>>, Unit>) (Function1) callback;
    }

    @Override
    public final Object invoke(Object t) {
        Throwable it = (Throwable) t;
        // The copy is built from the resource captured at construction, not from the Throwable,
        // which this method does not read.
        Resource.Error r = Resource.copyError$default(publications, "", false, null, false, 12, null);
        viewModel.cache.put(filter, r);
        callback.invoke(r);
        return Unit.INSTANCE;
    }
}
