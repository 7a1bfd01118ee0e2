/*
 * Maps a list of search hits to a PublicationsSearchResult. Each hit's cid is looked up in the
 * catalog repository through the search manager, and hits the repository cannot resolve are
 * skipped. The result can therefore be shorter than the input, but it keeps the input's order.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

import app.access.Resource;
import rf.CatalogRepository;
import app.search.Publication;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultMapper extends Lambda implements Function1 {
    public final NewspaperFilter filter;
    public final PublicationsSearchManager searchManager;

    public SearchResultMapper(NewspaperFilter newspaperFilter, PublicationsSearchManager searchManager) {
        super(1);
        this.filter = newspaperFilter;
        this.searchManager = searchManager;
    }

    @Override
    public final Object invoke(Object o) {
        List<Publication> publications = (List<Publication>) o;
        PublicationsSearchManager p1 = this.searchManager;
        List<Publication2> list = new ArrayList<>();
        for (Publication publication : publications) {
            Publication2 publication2 = ((CatalogRepository) p1.catalogService$delegate.getValue())
                    .findPublication(null, publication.cid);
            if (publication2 != null) {
                list.add(publication2);
            }
        }

        EmptyList empty = EmptyList.INSTANCE;
        // The filter fixed at construction is used, not the manager's current one. The newspapers
        // are wrapped as a success with false, the other lists are empty, and the last two values
        // are null.
        PublicationsSearchResult searchResponse = new PublicationsSearchResult(this.filter,
                new Resource.Success(list, false), empty, empty, empty, null, null);

        return searchResponse;
    }
}
