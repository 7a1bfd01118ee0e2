package app.catalog2;

import app.access.Resource;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import java.util.List;

/**
 * Error callback for loading publications under one filter. It caches an error resource for that
 * filter and passes it on. The Throwable is not used and the error text is empty.
 */
public final class FilteredNewspaperCallback extends tr.l implements sr.l {

    public final sr.l<Resource<List<? extends Publication2>>, fr.n_2> callback;

    public final NewspaperFilter filter;

    public final Resource<List<Publication2>> publications;

    public final NewspaperFilterCache viewModel;

    public FilteredNewspaperCallback(
            Resource<List<Publication2>> publications,
            NewspaperFilterCache viewModel,
            NewspaperFilter filter,
            sr.l<? super Resource<List<Publication2>>, fr.n_2> callback) {
        super(1);
        this.publications = publications;
        this.viewModel = viewModel;
        this.filter = filter;
        // The double cast only changes the generic type; nothing is converted at runtime.
        this.callback = (sr.l<Resource<List<? extends Publication2>>, fr.n_2>) (sr.l) callback;
    }

    @Override
    public final Object invoke(Object t) {
        Throwable it = (Throwable) t;
        Resource.Error r = Resource.copyError$default(publications, "", false, null, false, 12, null);
        // The cache entry is written before the callback runs, so the callback already sees the
        // error stored for this filter.
        viewModel.results.put(filter, r);
        callback.invoke(r);
        return fr.n_2.a;
    }
}
