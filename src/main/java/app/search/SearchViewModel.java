/*
 * Turns the search repository's stream of results into view-model states, and sends user search
 * intents back to that repository. The constructor wraps the repository's resultState in a mapped
 * LiveData. Its function turns each Resource of search results into a SearchResultState and emits
 * one SearchEvent through setState. handleEvent carries queries the other way. currentFilter and
 * getLastQuery read the filter and query state, and onCleared releases this model's disposables
 * and the repository.
 */
package app.search;

import app.access.Resource;
import app.catalog2.PublicationsSearchViewModel;
import app.catalog4.Category;
import app.catalog4.CountryCount;
import app.catalog4.LanguageFilter;
import app.config.AppConfig;
import app.publications3.SearchResultState;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import com.evsanor.dravino.android.publications.model.RegionsInfo;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import qe.BaseViewModel;
import viewmodel.ViewModelEvent;
import viewmodel.ViewModelState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class SearchViewModel extends BaseViewModel {

    public final PublicationsSearchViewModel searchRepository;
    public final AppConfig appConfiguration;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * This is a mapped LiveData. As with any Transformations.map result, the mapping function and
     * its setState calls run only while this LiveData has an active observer.
     */
    public final androidx.lifecycle.LiveData searchResults;
    public String query;
    /**
     * The last filter used. It is null until set, and currentFilter falls back to a fresh factory
     * filter in that case.
     */
    public NewspaperFilter filter;
    /**
     * Nullable. A null value is read as false when items are built.
     */
    public Boolean freeOnly;

    public SearchViewModel(PublicationsSearchViewModel searchRepository,
                           AppConfig appConfiguration) {
        super();
        Intrinsics.checkNotNullParameter(searchRepository, "searchRepository");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");

        this.searchRepository = searchRepository;
        this.appConfiguration = appConfiguration;

        // Every result-state change from the repository is mapped here into exactly one event on
        // the view model state.
        searchResults = androidx.lifecycle.Transformations.map(searchRepository.resultState, new Function1<Resource<PublicationsSearchResult>, Unit>() {
            @Override
            public final Unit invoke(Resource<PublicationsSearchResult> it) {
                // Stays null when the resource carries no data, and mapTo below then receives that
                // null.
                SearchResultState searchResultState = null;
                PublicationsSearchResult data = it.getData();
                if (data != null) {
                    SearchViewModel searchViewModel = SearchViewModel.this;
                    NewspaperFilter filter = data.getFilter();
                    Resource<List<Publication2>> newspapers = data.getNewspapers();
                    Objects.requireNonNull(searchViewModel);
                    List<Publication2> data2 = newspapers.getData();
                    List arrayList;
                    if (data2 != null) {
                        // Presizes the list from the source size, or 10 when the source is not a
                        // Collection.
                        arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data2, 10));
                        for (Publication2 publication : data2) {
                            Boolean bool = searchViewModel.freeOnly;
                            // A null freeOnly counts as false, so notFreeOnly is true unless
                            // freeOnly is Boolean.TRUE. For example, freeOnly = TRUE passes false
                            // for both flag positions given notFreeOnly.
                            boolean notFreeOnly = !(bool == null ? false : bool.booleanValue());
                            HubItem.Newspaper newspaper = new HubItem.Newspaper(publication, false, notFreeOnly, notFreeOnly, false, 18, null);
                            arrayList.add(new HubItemView.Publication(newspaper));
                        }
                    } else {
                        // A null newspaper list becomes an empty list, so the state built below
                        // never gets a null item list.
                        arrayList = EmptyList.INSTANCE;
                    }

                    List<CountryCount> countries = data.getCountries();
                    List<Category> categories = data.getCategories();
                    List<LanguageFilter> languages = data.getLanguages();
                    RegionsInfo regions = data.getRegions();
                    List<Category> customCategories = data.getCustomCategories();

                    searchResultState = new SearchResultState(
                            filter, (List<HubItemView>) arrayList, countries, categories,
                            languages, regions, customCategories, null, 0, false, 1920
                    );
                }

                BaseViewModel container = SearchViewModel.this;
                // mapTo pairs this state, which may be null, with the incoming resource. The
                // subtype of the result, not its data, picks the event below.
                Resource<SearchResultState> data3 = it.mapTo(searchResultState);
                Objects.requireNonNull(container);
                // An Error keeps the resource's message and retryable flag for the view.
                if (data3 instanceof Resource.Error) {
                    Resource.Error error = (Resource.Error) data3;
                    container.setState(new SearchEvent.SearchError(error.message, error.isRetryable));
                } else if (data3 instanceof Resource.Success) {
                    SearchResultState result = (SearchResultState) ((Resource.Success) data3).data;
                    container.setState(new SearchEvent.SearchResultProvided(result));
                } else if (data3 instanceof Resource.Loading) {
                    container.setState(SearchEvent.Started.INSTANCE);
                } else if (data3 instanceof Resource.Idle) {
                    container.setState(SearchEvent.Reset.INSTANCE);
                } else {
                    // Any Resource subtype not listed above throws instead of being dropped
                    // without a state change.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
        });

        // The query starts as the empty string rather than null.
        query = "";
    }

    @Override
    public final void onCleared() {
        // Disposes this model's own subscriptions first, then the repository passed in at
        // construction.
        disposables.dispose();
        searchRepository.dispose();
    }

    @Override
    public final void handleEvent(ViewModelEvent event) {
        // The cast comes before the null check, so an event that is not a SearchIntent throws
        // ClassCastException. A null passes the cast and is then rejected by
        // checkNotNullParameter.
        SearchIntent searchIntent = (SearchIntent) event;
        Intrinsics.checkNotNullParameter(searchIntent, "event");
        // Dismiss is matched by equality with its singleton and only emits the Idle effect. It
        // never reaches the repository.
        if (Intrinsics.areEqual(searchIntent, SearchIntent.Dismiss.INSTANCE)) {
            sendEffect(SearchEffect.Idle.INSTANCE);
            return;
        }
        // Intents other than Dismiss and SearchQuery are ignored.
        if (searchIntent instanceof SearchIntent.SearchQuery) {
            searchRepository.setQuery(((SearchIntent.SearchQuery) searchIntent).query);
        }
    }

    /**
     * Returns the filter to search with, built from the app configuration
     * and the last filter.
     */
    public final NewspaperFilter currentFilter() {
        NewspaperFilter newspaperFilter;
        boolean z = true;
        // With the books filter enabled, each call returns a new filter object, so changes made to
        // one result are not seen by the next call. For example, a last key of "books_all" gives
        // the key "books". A key of "news" or "Books" (the match is case-sensitive), or no last
        // filter, leaves the factory's key.
        if (appConfiguration.catalogSettings.booksFilterEnabled) {
            newspaperFilter = NewspaperFilterFactory.create();
            NewspaperFilter filter = this.filter;
            String type;
            // The books type is the filter key ("books..."); a null last filter or key leaves it unset.
            if (filter == null || (type = filter.key) == null || !kotlin.text.StringsKt.startsWith(type, "books", false)) {
                z = false;
            }
            if (z) {
                newspaperFilter.setKey("books");
            }
            NewspaperFilter lastFilter = this.filter;
            // Only the query is copied from the last filter. Every other field except the key
            // stays at the factory's value.
            newspaperFilter.query = lastFilter != null ? lastFilter.query : null;
        } else {
            // Here the stored filter instance itself is returned, so changes made through the
            // result also change this.filter.
            newspaperFilter = this.filter;
            if (newspaperFilter == null) {
                newspaperFilter = NewspaperFilterFactory.create();
            }
        }
        return newspaperFilter;
    }

    public final String getLastQuery() {
        // Reads the repository's current filter, not this.filter. A null query comes back as "".
        String str = searchRepository.currentFilter.query;

        return str == null ? "" : str;
    }

    @Override
    public final ViewModelState createInitialState() {
        // The initial state is the same event that a Loading resource produces.
        return SearchEvent.Started.INSTANCE;
    }
}
