/*
 * Receives a list of cids and starts the filtered publication load for them. An empty list ends at
 * once with an empty Success. A non-empty list marks filteredResource as Loading, builds a
 * NewspaperFilter for the stored service and those cids, and asks the repository's subject to load
 * it. A FilteredTitlesCallback then reports the final result.
 */
package app.catalog.load;

import app.access.Resource;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitlesResultHandler extends Lambda implements Function1 {
    public final CatalogRepository loader;
    public final Function1<Resource<List<Publication2>>, Unit> onResult;
    public final com.evsanor.dravino.android.core.Service service;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // The empty case skips the subject entirely and calls onResult right away.
        if (list.isEmpty()) {
            CatalogRepository catalogRepository = this.loader;
            Resource<List<Publication2>> success = new Resource.Success<>(EmptyList.INSTANCE, false);
            Objects.requireNonNull(catalogRepository);
            catalogRepository.filteredResource = success;
            this.onResult.invoke(this.loader.filteredResource);
        } else {
            CatalogRepository catalogRepository2 = this.loader;
            // onResult is not told about Loading. It hears only the final value that
            // FilteredTitlesCallback stores.
            Resource<List<Publication2>> loading = new Resource.Loading<>(null, 3);
            Objects.requireNonNull(catalogRepository2);
            catalogRepository2.filteredResource = loading;
            NewspaperFilter create = NewspaperFilterFactory.create();
            create.setService(this.service);
            // The same list instance serves as the filter's cids and as the FilteredTitlesCallback
            // name filter, so loaded results are matched against exactly the cids requested.
            create.cids = list;
            FilteredTitlesCallback filteredTitlesCallback = new FilteredTitlesCallback(this.loader, this.onResult, list);
            CatalogRepository catalogRepository3 = this.loader;
            catalogRepository3.subject.load(create, filteredTitlesCallback);
        }
        return Unit.INSTANCE;
    }

    public TitlesResultHandler(CatalogRepository catalogRepository, Function1<? super Resource<List<Publication2>>, Unit> function1, com.evsanor.dravino.android.core.Service service) {
        super(1);
        this.loader = catalogRepository;
        this.onResult = (Function1<Resource<List<Publication2>>, Unit>) (Function1) function1;
        this.service = service;
    }
}
