/*
 * Holds the state of a publication search and exposes it as LiveData. Queries pushed through
 * search() are debounced and handed to PublicationsQueryHandler on the main thread. Result and
 * error handlers update resultState only while it still equals the Loading instance they were
 * created with, so answers to outdated requests are dropped. The load-more methods append further
 * pages the same way, and cancelSubscriptions and resetState stop work and return to Idle.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.publications.model.PublicationsSearchQuery;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

import app.access.Resource;
import app.paging.PageConfig;
import app.paging.SearchPager;
import catalog.PublicationSearch;
import app.reactive.ConsumerAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.flowable.FlowableHide;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.processors.PublishProcessor;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import app.search.Publication;
import com.evsanor.dravino.android.core.catalog.Publication2;
import kotlin.jvm.internal.Intrinsics;

public final class PublicationsSearchManager {
    public ConsumerSingleObserver loadDisposable;
    public ConsumerSingleObserver searchDisposable;
    public final PublishProcessor<PublicationsSearchQuery> queryRelay;
    /**
     * Resolved on first use through CatalogServiceLambda; the mappers cast its value to
     * CatalogRepository to look up publications by cid.
     */
    public final Lazy catalogService$delegate;
    public final SearchPager pager;
    public NewspaperFilter filter;
    public final MutableLiveData<Resource<PublicationsSearchResult>> resultState;
    public PublicationSearch.Sorting sortOrder;
    public LambdaSubscriber searchSubscription;

    public PublicationsSearchManager() {
        queryRelay = PublishProcessor.create();
        catalogService$delegate = LazyKt.lazy(CatalogServiceLambda.INSTANCE);
        // The page holds 18 items, and the full-page checks in SearchPageResultHandler and
        // onLoadMoreSuccess use the same number.
        pager = new SearchPager(new PageConfig(18));
        filter = NewspaperFilterFactory.defaultFilter();
        resultState = new MutableLiveData<>();
        sortOrder = PublicationSearch.Sorting.Relevance;
        // LiveData.setValue must run on the main thread, so the manager has to be built there.
        resultState.setValue(new Resource.Idle<>());
        Flowable queryObservable = new FlowableHide<>(queryRelay);
        // debounce passes a query only after 300 ms with no newer one, so typing a, ab and abc
        // within that time yields only abc. observeOn brings the handler onto the main thread,
        // where it may set resultState.
        Flowable scheduledQueries = queryObservable.debounce(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        PublicationsQueryHandler handler = new PublicationsQueryHandler(this);
        searchSubscription = (LambdaSubscriber) scheduledQueries.subscribe(new ConsumerAdapter(handler, 2));
    }

    /**
     * Disposes the search and load requests and nulls the fields, so a second call does nothing to
     * them.
     */
    public final void cancelSubscriptions() {
        ConsumerSingleObserver search = searchDisposable;
        if (search != null) {
            DisposableHelper.dispose(search);
            searchDisposable = null;
        }
        ConsumerSingleObserver load = loadDisposable;
        if (load != null) {
            DisposableHelper.dispose(load);
            loadDisposable = null;
        }
    }

    /**
     * The filter is reset in every case, but the method returns true only when the state was not
     * already Idle and had to be replaced.
     */
    public final boolean resetState() {
        filter = NewspaperFilterFactory.defaultFilter();
        if (!(resultState.getValue() instanceof Resource.Idle)) {
            resultState.setValue(new Resource.Idle<>());
            return true;
        }
        return false;
    }

    public final void search(String s, PublicationSearch.Sorting sorting) {
        queryRelay.onNext(new PublicationsSearchQuery(s, sorting));
    }

    /**
     * The next-page request the search results list started; a new page is asked for only while
     * no load is running.
     */
    public ConsumerSingleObserver loadMoreDisposable;

    /**
     * Maps a next page like a first search (unknown cids are skipped) and puts the newspapers
     * already loaded in front of it. The filter values of the current result are kept.
     */
    public final PublicationsSearchResult appendNewspapers(List<Publication2> loaded, List<Publication> page) {
        // The page is mapped with the current filter. Example: loaded [A, B] and a page mapping to
        // [C, D] give [A, B, C, D], and a publication present in both lists appears twice.
        PublicationsSearchResult next = (PublicationsSearchResult) new SearchResultMapper(filter, this).invoke(page);
        List<Publication2> merged = new ArrayList<>(loaded);
        List<Publication2> added = next.getNewspapers().getData();
        if (added != null) {
            merged.addAll(added);
        }
        Resource<PublicationsSearchResult> current = resultState.getValue();
        // Without current data, the filter values come from the freshly mapped page instead.
        PublicationsSearchResult base = current != null && current.getData() != null ? current.getData() : next;
        return new PublicationsSearchResult(base.getFilter(), new Resource.Success<>(merged, false), base.getCountries(),
                base.getCategories(), base.getLanguages(), base.getRegions(), base.getCustomCategories());
    }

    /**
     * Applies a merged page only while the state is still this request's Loading instance. As for
     * the first page, a full page of 18 new publications means more may follow.
     */
    public final void onLoadMoreSuccess(Resource.Loading<PublicationsSearchResult> loading, List<Publication2> loaded,
            PublicationsSearchResult result) {
        if (Intrinsics.areEqual(resultState.getValue(), loading)) {
            List<Publication2> newspapers = result.getNewspapers().getData();
            // Only the count of newly added items decides. With 18 loaded, a result of 36 gives
            // 18, so more may follow; a result of 30 gives 12 and ends paging.
            int added = (newspapers != null ? newspapers.size() : 0) - loaded.size();
            resultState.setValue(new Resource.Success<>(result, added == 18));
        }
        // Cleared whether or not the result was applied, so a next page can be requested.
        loadMoreDisposable = null;
    }

    /**
     * A failed next page turns this request's Loading state into an error, like a failed search.
     */
    public final void onLoadMoreError(Resource.Loading<PublicationsSearchResult> loading, Throwable error) {
        new SearchStateErrorHandler(this, loading).invoke(error);
        // Cleared after the error too, so a next page can be tried again.
        loadMoreDisposable = null;
    }
}
