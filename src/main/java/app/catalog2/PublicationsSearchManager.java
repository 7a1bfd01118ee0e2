package app.catalog2;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.publications.model.PublicationsSearchQuery;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

import app.access.Resource;
import app.paging.PageConfig;
import app.paging.SearchPager;
import app.reactive.ConsumerAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds publication search state, starting as Idle. Queries enter through a relay and are handled
 * by SearchQueryHandler.
 */
public final class PublicationsSearchManager {
    public mq.g_2 loadDisposable;
    public mq.g_2 searchDisposable;
    public final ar.b_2<PublicationsSearchQuery> queryRelay;
    public final Lazy catalogService$delegate;
    public final SearchPager pager;
    public NewspaperFilter filter;
    public final t1.m_2<Resource<PublicationsSearchResult>> resultState;
    public SearchPager.SortOrder sortOrder;
    public vq.c_2 searchSubscription;

    public PublicationsSearchManager() {
        queryRelay = new ar.b_2<>();
        catalogService$delegate = LazyKt.lazy(CatalogServiceLambda.INSTANCE);
        // Page size 18; SearchPageResultHandler compares against the same number to decide whether
        // more results may follow.
        pager = new SearchPager(new PageConfig(18));
        filter = NewspaperFilterFactory.defaultFilter();
        resultState = new t1.m_2<>();
        sortOrder = SearchPager.SortOrder.Relevance;
        resultState.k(new Resource.Idle<>());
        fq.i_2 queryObservable = new oq.x<>(queryRelay);
        fq.i_2 scheduledQueries = queryObservable.f(300L).p(br.a_2.b).j(gq.a_2.a());
        SearchQueryHandler handler = new SearchQueryHandler(this);
        // This subscription lasts as long as the manager; cancelSubscriptions does not dispose it.
        searchSubscription = (vq.c_2) scheduledQueries.k(new ConsumerAdapter(handler, 2));
    }

    /**
     * Disposes any running search and load and clears the fields, so calling it again does
     * nothing.
     */
    public final void cancelSubscriptions() {
        mq.g_2 search = searchDisposable;
        if (search != null) {
            jq.b_2.dispose(search);
            searchDisposable = null;
        }
        mq.g_2 load = loadDisposable;
        if (load != null) {
            jq.b_2.dispose(load);
            loadDisposable = null;
        }
    }

    /**
     * Always resets the filter. It returns true only when the state actually changed to Idle.
     */
    public final boolean resetState() {
        filter = NewspaperFilterFactory.defaultFilter();
        if (!(resultState.d() instanceof Resource.Idle)) {
            resultState.k(new Resource.Idle<>());
            return true;
        }
        return false;
    }

    /**
     * Only enqueues the query; the search itself runs later through the relay subscription.
     */
    public final void search(String s, SearchPager.SortOrder sorting) {
        queryRelay.q(new PublicationsSearchQuery(s, sorting));
    }
}
