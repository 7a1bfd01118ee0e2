/*
 * Builds a search result that lists the featured publications first, followed by the search hits
 * not already among them. Each hit is looked up by cid in the catalog repository, and hits it
 * cannot find are dropped. The result takes the search manager's filter as it is at call time,
 * with empty or null values for the rest.
 */
package app.catalog2;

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

public final class FeaturedPublicationsMerger extends Lambda implements Function1 {
    public final List<Publication2> featuredPublications;
    public final PublicationsSearchManager searchManager;

    public FeaturedPublicationsMerger(List<? extends Publication2> list, PublicationsSearchManager searchManager) {
        super(1);
        this.featuredPublications = (List<Publication2>) list;
        this.searchManager = searchManager;
    }

    @Override
    public final Object invoke(Object o) {
        List<Publication> list = (List<Publication>) o;
        PublicationsSearchManager p1 = this.searchManager;
        List<Publication2> list4 = new ArrayList<>();
        for (Publication publication : list) {
            Publication2 publication2 = ((CatalogRepository) p1.catalogService$delegate.getValue())
                    .findPublication(null, publication.cid);
            if (publication2 != null) {
                list4.add(publication2);
            }
        }
        List<Publication2> list5 = this.featuredPublications;
        List<Publication2> list6 = new ArrayList<>();
        // contains uses equals, so a hit equal to a featured publication is dropped, while repeats
        // within the hits themselves are kept. Example: featured [A, B] and hits [B, C, unknown]
        // give [A, B, C].
        for (Publication2 element : list4) {
            if (!list5.contains(element)) {
                list6.add(element);
            }
        }
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.featuredPublications);
        arrayList.addAll(list6);
        EmptyList empty = EmptyList.INSTANCE;
        return new PublicationsSearchResult(this.searchManager.filter, new Resource.Success(arrayList, false),
                empty, empty, empty, null, null);
    }
}
