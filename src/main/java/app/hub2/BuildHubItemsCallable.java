/*
 * Builds the PublicationData shown on the hub from a list of publications. It copies two
 * view-model settings into the result, orders the publications by the view model's sort mode,
 * wraps each in a HubItem.Newspaper, and attaches the filter that produced the list.
 * handleNewspapers runs it through SingleFromCallable on the io scheduler. Because of that, call
 * reads the view model's fields when it runs, not when the instance is built.
 */
package app.hub2;

import app.publications2.PublicationData;

import kotlin.collections.CollectionsKt;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.HubItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ordering.CatalogRepository;


public final class BuildHubItemsCallable implements Callable {
    public final PublicationsHubViewModel viewModel;
    public final List newspapers;
    public final NewspaperFilter filter;

    public BuildHubItemsCallable(PublicationsHubViewModel publicationsHubViewModel, List list, NewspaperFilter newspaperFilter) {
        this.viewModel = publicationsHubViewModel;
        this.newspapers = list;
        this.filter = newspaperFilter;
    }

    @Override
    public final Object call() {
        Iterable sorted;
        PublicationsHubViewModel viewModel = this.viewModel;
        List list = this.newspapers;
        NewspaperFilter newspaperFilter = this.filter;
        PublicationData publicationData = new PublicationData(null, null, null, null, 63);
        // isSingleTitle and thumbnailUrl take latestIssuesOnly and serviceCode as they are at call
        // time. ServiceRefreshRunnable writes both of those view-model fields.
        publicationData.isSingleTitle = viewModel.latestIssuesOnly;
        publicationData.thumbnailUrl = viewModel.serviceCode;
        // Default mode sorts by the default comparator alone. Date mode sorts by date with the
        // default comparator breaking ties. Every other mode sorts by order, then by the default
        // comparator.
        switch (viewModel.sortMode) {
            case Default:
                sorted = CollectionsKt.sortedWith(list, new CatalogRepository.DefaultComparator());
                break;
            case Date:
                // The first publication stays in front, the rest is sorted
                List firstItem = CollectionsKt.take(list, 1);
                List rest = CollectionsKt.drop(list, 1);
                CatalogRepository.DateComparator dateComparator = new CatalogRepository.DateComparator();
                CatalogRepository.DefaultComparator defaultComparator = new CatalogRepository.DefaultComparator();
                // For [A, B, C] the result is A followed by B and C in date-then-default order. An
                // empty or one-element list comes back unchanged, because take and drop then yield
                // the list and an empty rest.
                sorted = CollectionsKt.plus(firstItem, CollectionsKt.sortedWith(rest, ComparisonsKt.then(dateComparator, defaultComparator)));
                break;
            default:
                sorted = CollectionsKt.sortedWith(list, ComparisonsKt.then(new CatalogRepository.OrderComparator(), new CatalogRepository.DefaultComparator()));
                break;
        }
        Iterable<Publication2> iterable = sorted;
        // The capacity is the sorted size when the iterable is a Collection, otherwise 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Publication2 publication : iterable) {
            // The second argument is the inverse of latestIssuesOnly, so items built in
            // latest-issues mode get false there.
            arrayList.add(new HubItem.Newspaper(publication, !viewModel.latestIssuesOnly, false, false, false, 28, null));
        }
        publicationData.newspapers = arrayList;
        publicationData.filter = newspaperFilter;
        return publicationData;
    }
}
