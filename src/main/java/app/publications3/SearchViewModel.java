/*
 * Holds the state of a search screen as LiveData: publications, articles, books, book sections
 * (the interests), search history and query suggestions. Queries enter through searchPublications,
 * searchBooks, searchBookSections and setArticleQuery, which start requests on the repositories or
 * on RxJava streams, and the results land in LiveData the screen observes. Static helpers derive
 * combined states from those values: toSearchState for a section, mergePublicationResults for the
 * two publication sources and buildSearchItems for the suggestion list. Typing only feeds
 * suggestions; articles are searched once submitSearch copies lastQuery into pendingArticleQuery
 * and applies it. Subscriptions are kept in CompositeDisposables that onCleared clears together
 * with the repository's own.
 */
package app.publications3;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter;
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import com.evsanor.dravino.android.publications.model.RegionsInfo;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import feed.items.FeedItem;
import bindings.SectionsLoadedConsumer;
import books.BooksRepository;
import books.SectionSearcher;
import callbacks.BookResultConsumer;
import callbacks.SectionsFailureConsumer;
import callbacks.SectionsResultConsumer;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.config.AppConfig;
import device.DeviceUtils;
import io.reactivex.disposables.CompositeDisposable;
import app.catalog.loader.IndexedSideEffectConsumer;
import kotlin.jvm.functions.Function1;
import app.account.userinfo.FunctionConsumer;
import app.catalog3.Interest;
import app.catalog4.SearchItem;
import interop.ConsumerMapper;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import analytics3.ReactiveConsumer;
import analytics3.ResultCallbackAdapter;
import listeners.SectionsErrorConsumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Single;
import app.catalog6.SearchApi;
import app.access.Resource;
import app.access.ResourceProvider;
import app.access.ResourceUtilsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.catalog2.ArticlesErrorHandler;
import app.catalog2.ArticlesFailureHandler;
import app.catalog2.ArticlesResultHandler;
import app.catalog2.IssueListUpdater;
import app.catalog2.PublicationsSearchManager;
import app.catalog2.PublicationsSearchViewModel;
import app.catalog2.SearchRepository;
import searchitems.SearchListItem;
import app.search2.SearchArticleRequest;
import app.search2.HistoryItem;
import queries.SearchQuery;
import app.di.ServiceLocator;
import kotlin.Function;
import kotlin.Unit;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import android.os.Parcelable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;

public final class SearchViewModel extends ViewModel {
    public MutableLiveData<Resource<ArticlesSearchResult>> searchStateLiveData;
    public MutableLiveData<Resource<PublicationsSearchResult>> pendingLiveData;
    public Boolean hasSearched;
    /**
     * Source of the book sections; while it is null, both searchBookSections and
     * loadHomeFeedSection do nothing. Its items, offset and query are reset by searchBookSections
     * and left alone by loadHomeFeedSection.
     */
    public SectionSearcher bookSearcher;
    /**
     * Token for the next page of books, taken from the latest book result; each searchBooks call
     * first sets it back to null.
     */
    public String nextPageToken;
    public final SearchRepository searchRepository;
    public final BooksRepository booksRepository;
    public final ResourceProvider resourcesManager;
    /**
     * Read once from booksRepository.isEnabled() at construction. Together with showBooks it
     * decides whether the interests and books rows show, and on its own whether clearSearch resets
     * the books.
     */
    public final boolean booksAvailable;
    public MutableLiveData<Resource<PublicationsSearchResult>> publicationsLiveData;
    public final MutableLiveData<SearchPagerAdapter.SearchSection> filtersLiveData;
    // The selected section: the same LiveData as filtersLiveData, under the name the tab listeners use.
    public final MutableLiveData<SearchPagerAdapter.SearchSection> selectedTab;
    // Search states of the interests and books sections, derived from their results (see toSearchState).
    public final MediatorLiveData<Resource<Boolean>> interestsSearchStatus;
    public final MediatorLiveData<Resource<Boolean>> booksSearchStatus;
    // Suggestion and trending lists; the search screen adds their sources.
    public final MediatorLiveData<Resource<List<SearchItem>>> suggestions;
    public MutableLiveData<Resource<PublicationsSearchResult>> newspapersLiveData;
    public final MutableLiveData<Boolean> isSearchFocused;
    public MediatorLiveData<Boolean> sectionFlag;
    public MutableLiveData<Resource<List<SearchListItem>>> searchItemsLiveData;
    public MutableLiveData<Resource<List<HistoryItem>>> sectionsLiveData;
    /**
     * Number of history entries asked for per request in loadSections.
     */
    public final int pageSize;
    public final MediatorLiveData<Resource<List<SearchListItem>>> searchItemsSource;
    public final boolean isAutoPaging;
    public final MutableLiveData<Boolean> loadingLiveData;
    public final MutableLiveData<Resource<List<Interest>>> bookSectionsLiveData;
    public final MutableLiveData<Resource<List<Book>>> bookResultsLiveData;
    /**
     * The query of the books last delivered; set only when a book result arrives, and emptied when
     * an empty query is searched.
     */
    public String currentQuery;
    public final MutableLiveData<HomeFeedSection> homeFeedLiveData;
    public final MutableLiveData<String> errorLiveData;
    public final MutableLiveData<Book> selectedBookLiveData;
    public MutableLiveData articlesLiveData;
    public MutableLiveData booksLiveData;
    /**
     * Scratch list for mergePublicationResults, which clears and refills it on every merge; it
     * holds the newspapers of the repository's publications result so that duplicates from the
     * second source can be dropped.
     */
    public final ArrayList selectedNewspapers;
    public final MediatorLiveData<Boolean> tabLiveData;
    public final MutableLiveData<Boolean> emptyLiveData;
    public final MutableLiveData<Boolean> retryLiveData;
    public final MediatorLiveData<Resource<Boolean>> countLiveData;
    public final MediatorLiveData<Resource<Boolean>> sortLiveData;
    public final MediatorLiveData<Resource<Boolean>> statusLiveData;
    /**
     * Page size for each book request.
     */
    public final int booksPageSize;
    public final int searchDelay;
    /**
     * Page size of every article request built by setArticleQuery, which loadMoreArticles reuses
     * through the stored request.
     */
    public final int articlePageSize;
    /**
     * The typed query that submitSearch and the argument-free loadSuggestions read.
     */
    public String lastQuery;
    /**
     * An article query waiting to be sent; applyPendingArticleQuery sends it once and then empties
     * it, so an empty value means nothing is queued.
     */
    public String pendingArticleQuery;
    public final CompositeDisposable searchDisposables;
    /**
     * Holds the book-section requests from both searchBookSections and loadHomeFeedSection; only
     * searchBookSections clears it before starting, so a new search drops a page load that is
     * still running.
     */
    public final CompositeDisposable bookSectionDisposables;
    /**
     * Holds the running book search; searchBooks clears it first, so at most one book request can
     * deliver at a time.
     */
    public final CompositeDisposable bookDisposables;
    /**
     * The booksSearch feature switch; it gates the book sections in clearSearch and, with
     * booksAvailable, both enabled getters.
     */
    public final boolean showBooks;
    /**
     * True unless the configuration disables search history; getSuggestionsEnabled returns it.
     */
    public final boolean showHistory;
    /**
     * Insertion-ordered map handed out by getCarouselStates; clearSearch empties it, so a cleared
     * search starts its carousels from the start.
     */
    public final LinkedHashMap expandedSections;

    /**
     * Only the repositories, the resource provider and the configuration come from outside;
     * everything else starts empty. Several values are read once here and never change: book
     * availability, the two feature switches and the repository's items per row.
     */
    public SearchViewModel(SearchRepository searchRepository, BooksRepository booksRepository, AppConfig appConfiguration, ResourceProvider resourcesManager) {
        this.searchRepository = searchRepository;
        this.booksRepository = booksRepository;
        this.resourcesManager = resourcesManager;

        // Read once, so a later change in the repository's enabled state does not reach this view
        // model.
        this.booksAvailable = booksRepository.isEnabled();
        this.publicationsLiveData = new MutableLiveData<>();
        this.filtersLiveData = new MutableLiveData<>();
        this.sectionFlag = new MediatorLiveData<>();
        this.searchItemsLiveData = new MutableLiveData<>();
        this.sectionsLiveData = new MutableLiveData<>();
        this.pageSize = 10;
        this.searchItemsSource = new MediatorLiveData<>();
        this.isAutoPaging = true;
        this.loadingLiveData = new MutableLiveData<>();
        this.bookSectionsLiveData = new MutableLiveData<>();
        this.bookResultsLiveData = new MutableLiveData<>();
        this.currentQuery = "";
        this.homeFeedLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.selectedBookLiveData = new MutableLiveData<>();
        this.articlesLiveData = new MutableLiveData<>();
        this.booksLiveData = new MutableLiveData<>();
        this.selectedNewspapers = new ArrayList<>();
        this.tabLiveData = new MediatorLiveData<>();
        this.emptyLiveData = new MutableLiveData<>();
        this.retryLiveData = new MutableLiveData<>();
        this.countLiveData = new MediatorLiveData<>();
        this.sortLiveData = new MediatorLiveData<>();
        this.statusLiveData = new MediatorLiveData<>();
        this.booksPageSize = 20;
        // Row width of the publications grid; SearchResultsAdapter also takes it as its prefetch distance.
        this.searchDelay = searchRepository.itemsPerRow;
        this.articlePageSize = 72;
        this.lastQuery = "";
        this.pendingArticleQuery = "";
        this.searchDisposables = new CompositeDisposable();
        this.bookSectionDisposables = new CompositeDisposable();
        this.bookDisposables = new CompositeDisposable();
        this.showBooks = appConfiguration.features.booksSearch;
        this.showHistory = !appConfiguration.search.disableSearchHistory;
        this.expandedSections = new LinkedHashMap<>();
        this.selectedTab = this.filtersLiveData;
        this.interestsSearchStatus = new MediatorLiveData<>();
        // The mediator recomputes on every change of bookSectionsLiveData, so the interests state
        // follows each Loading, Success or Error of the sections without further calls.
        this.interestsSearchStatus.addSource(this.bookSectionsLiveData, resource -> this.interestsSearchStatus.setValue(toSearchState(this, resource)));
        this.booksSearchStatus = new MediatorLiveData<>();
        // The same mapping for the books results: an empty book list turns into an Error carrying
        // the no-results message.
        this.booksSearchStatus.addSource(this.bookResultsLiveData, resource -> this.booksSearchStatus.setValue(toSearchState(this, resource)));
        this.suggestions = new MediatorLiveData<>();
        this.newspapersLiveData = new MutableLiveData<>();
        // Starts at false, so observers get a value before the search field reports focus.
        this.isSearchFocused = new MutableLiveData<>(Boolean.FALSE);
    }

    /**
     * Runs the article search for the last typed query; typing alone leaves articles idle.
     */
    public final void submitSearch() {
        // The copy and the apply go together: with an empty lastQuery nothing is sent and the
        // articles keep their previous state.
        this.pendingArticleQuery = this.lastQuery;
        applyPendingArticleQuery();
    }

    /**
     * Sends the query to the repository's debounced suggestion stream; an empty query sets the
     * suggestions to idle there.
     */
    public final void loadSuggestions(String query) {
        this.searchRepository.queryChanges.onNext(query);
    }

    /**
     * Same as the one-argument form, with the stored lastQuery.
     */
    public final void loadSuggestions() {
        loadSuggestions(this.lastQuery);
    }

    /**
     * Maps a list resource to an on/off state for a results section. Idle and a Loading without
     * data both become Loading, while a Loading that still carries data stays Success, so rows
     * already shown don't flicker while the next page loads. An empty Success becomes an Error
     * whose message is the error_searching format filled with the repository's query: an empty
     * list for query "tax" gives that message with "tax" in it. The searchViewModel argument
     * supplies the resource provider and the query.
     */
    public static final Resource toSearchState(SearchViewModel searchViewModel, Resource state) {
        Resource searchState;
        if (state instanceof Resource.Idle) {
            searchState = new Resource.Loading<>(null, 3);
        } else if (state instanceof Resource.Loading) {
            // Data present means an earlier page is on screen, so the section keeps its Success
            // state.
            searchState = ((Resource.Loading) state).data == null ? new Resource.Loading<>(null, 3) : new Resource.Success<>(Boolean.TRUE, false);
        } else if (state instanceof Resource.Error) {
            searchState = new Resource.Error<>(((Resource.Error) state).message, false, null, false, 28);
        } else if (state instanceof Resource.Success) {
            // The Success data is cast to List, so only list resources may be passed in.
            if (((List) ((Resource.Success) state).data).isEmpty()) {
                String format = searchViewModel.resourcesManager.getString2(R.string.error_searching);
                String message = String.format(format, searchViewModel.searchRepository.query);
                searchState = new Resource.Error<>(message, false, null, false, 28);
            } else {
                searchState = new Resource.Success<>(Boolean.TRUE, false);
            }
        } else {
            // Any other Resource kind counts as a success.
            searchState = new Resource.Success<>(Boolean.TRUE, false);
        }
        return searchState;
    }

    /**
     * Combines the repository's publications with the publications state's resultState into one
     * result. When both are errors, the publications error is returned as it is. When either is
     * still null, Idle or Loading, the result is Loading, or Idle if both are null or Idle. Only
     * when both have finished with at least one success does it merge. The newspapers of the
     * publications result come first, followed by the source's newspapers not already among them:
     * [A, B] and [B, C] give [A, B, C]. Filter, countries, categories, languages, regions, custom
     * categories and the cache flag all come from the source.
     */
    public static final Resource mergePublicationResults(SearchViewModel searchViewModel) {
        Resource publications = searchViewModel.searchRepository.publications.getValue();
        Resource source = (Resource) searchViewModel.searchRepository.state.resultState.getValue();
        // Passes unless both values are errors; when both are errors the publications error falls
        // through to the return unchanged.
        if (!(publications != null && ResourceUtilsKt.isError(publications)) || !(source != null && ResourceUtilsKt.isError(source))) {
            boolean publicationsSucceeded = publications != null && ResourceUtilsKt.isSuccess(publications);
            // Reaching the merge branch needs both values to be a success or an error, which also
            // means neither is null there.
            if (!publicationsSucceeded && !(publications != null && ResourceUtilsKt.isError(publications))
                    || !(source != null && ResourceUtilsKt.isSuccess(source)) && !(source != null && ResourceUtilsKt.isError(source))) {
                if (publications != null && !(publications instanceof Resource.Idle) || source != null && !(source instanceof Resource.Idle)) {
                    // W przeciwnym razie zwracamy Resource.Loading
                    publications = new Resource.Loading<>(null, 3);
                } else {
                    // Jeśli oba są null lub Idle, zwracamy Resource.Idle
                    publications = new Resource.Idle<>();
                }
            } else {
                // Cleared first, so newspapers from an earlier merge never leak into this one.
                searchViewModel.selectedNewspapers.clear();
                // An Error publications value can carry no data; the list then stays empty and
                // only the source's newspapers remain.
                PublicationsSearchResult publicationsSearchResult = (PublicationsSearchResult) publications.getData();
                if (publicationsSearchResult != null) {
                    Resource<List<Publication2>> featured = publicationsSearchResult.getNewspapers();
                    if (featured != null) {
                        List<Publication2> data = featured.getData();
                        if (data != null) {
                            searchViewModel.selectedNewspapers.addAll(data);
                        }
                    }
                }

                // Próbujemy uzyskać dane o publikacjach ze źródła
                PublicationsSearchResult sourcePublicationsSearchResult = (PublicationsSearchResult) source.getData();
                Resource<List<Publication2>> sourceResource;
                Iterable details;
                // Any missing step, whether no data, no newspapers resource or no list, falls back
                // to an empty list, so an Error source adds no newspapers.
                if (sourcePublicationsSearchResult == null || (sourceResource = sourcePublicationsSearchResult.getNewspapers()) == null
                        || (details = sourceResource.getData()) == null) {
                    details = EmptyList.INSTANCE;
                }
                ArrayList filteredResult = new ArrayList<>();
                for (Object item : details) {
                    Publication2 newspaper = (Publication2) item;
                    // Duplicates are found through Publication2's equals, and the loop costs one
                    // list scan per source item.
                    if (!searchViewModel.selectedNewspapers.contains(newspaper)) {
                        filteredResult.add(item);
                    }
                }
                // Publications already found come first, then the remaining source results
                List mergedNewspapers = CollectionsKt.toMutableList(filteredResult);
                ((ArrayList) mergedNewspapers).addAll(0, searchViewModel.selectedNewspapers);

                // Przetwarzanie dodatkowych danych
                PublicationsSearchResult sourcePublicationsSearchResult1 = (PublicationsSearchResult) source.getData();
                NewspaperFilter newspaperFilter;
                // A source without data or without a filter gets the factory's default filter, so
                // the merged result always has a filter.
                if (sourcePublicationsSearchResult1 == null || (newspaperFilter = sourcePublicationsSearchResult1.getFilter()) == null) {
                    newspaperFilter = NewspaperFilterFactory.defaultFilter();
                }
                Resource.Success newspapersResource = new Resource.Success<>(mergedNewspapers, false);
                PublicationsSearchResult sourcePublicationsSearchResult2 = (PublicationsSearchResult) source.getData();
                List countries;
                if (sourcePublicationsSearchResult2 == null || (countries = sourcePublicationsSearchResult2.getCountries()) == null) {
                    countries = EmptyList.INSTANCE;
                }
                PublicationsSearchResult sourcePublicationsSearchResult3 = (PublicationsSearchResult) source.getData();
                List categories;
                if (sourcePublicationsSearchResult3 == null || (categories = sourcePublicationsSearchResult3.getCategories()) == null) {
                    categories = EmptyList.INSTANCE;
                }
                PublicationsSearchResult sourcePublicationsSearchResult4 = (PublicationsSearchResult) source.getData();
                List languages;
                if (sourcePublicationsSearchResult4 == null || (languages = sourcePublicationsSearchResult4.getLanguages()) == null) {
                    languages = EmptyList.INSTANCE;
                }
                PublicationsSearchResult sourcePublicationsSearchResult5 = (PublicationsSearchResult) source.getData();
                RegionsInfo regions = sourcePublicationsSearchResult5 != null ? sourcePublicationsSearchResult5.getRegions() : null;
                PublicationsSearchResult sourcePublicationsSearchResult6 = (PublicationsSearchResult) source.getData();
                List customCategories = sourcePublicationsSearchResult6 != null ? sourcePublicationsSearchResult6.getCustomCategories() : null;
                PublicationsSearchResult mergedResult = new PublicationsSearchResult(newspaperFilter, newspapersResource, countries, categories,
                        languages, regions, customCategories);

                // Zwracamy wynik scalenia jako Resource.Success
                boolean fromCache = source.fromCache;
                publications = new Resource.Success<>(mergedResult, fromCache);
            }
        }
        return publications;
    }

    /**
     * Builds the list shown under the search field from the history (sectionsLiveData) and the
     * repository's suggestions. Only a Success history produces items; an Error history becomes an
     * Error with its message and retry flag, and anything else, null included, becomes Loading.
     * The item count per block is 8 on a tablet and 4 on a phone. Suggestions are always cut to
     * it, the history only when suggestions are present. On a phone, 6 history entries and 3
     * suggestions give a history header, 4 history items, a suggestion header and 3 suggestions,
     * which is 9 items; with no suggestions, the header and all 6 history items.
     */
    public static final Resource buildSearchItems(SearchViewModel searchViewModel) {
        Resource<List<HistoryItem>> sectionsValue = searchViewModel.sectionsLiveData.getValue();
        Resource<List<SearchApi.SearchSuggestion>> suggestionsValue = searchViewModel.searchRepository.suggestions.getValue();
        Resource searchItems;
        if (sectionsValue instanceof Resource.Success) {
            // Suggestions that are Loading, Error or null count as none, so the whole history
            // shows and no suggestion block is added.
            boolean suggestionsLoaded = suggestionsValue instanceof Resource.Success;
            boolean hasSuggestions = suggestionsLoaded && !((Collection) ((Resource.Success) suggestionsValue).data).isEmpty();
            int columnCount;
            if (DeviceUtils.isTablet()) {
                columnCount = 8;
            } else {
                columnCount = 4;
            }
            ArrayList mutableListOf = new ArrayList<>();
            Resource.Success successSections = (Resource.Success) sectionsValue;
            // An empty history adds neither header nor items, so the list can be only the
            // suggestion block or nothing.
            if (!((Collection) successSections.data).isEmpty()) {
                mutableListOf.add(SearchItem.HistoryHeader.INSTANCE);
                if (hasSuggestions) {
                    // History is shortened to leave room for suggestions
                    Iterable iterableHistory = CollectionsKt.take((Iterable) successSections.data, columnCount);
                    ArrayList historyItemsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterableHistory, 10));
                    for (HistoryItem item : (Iterable<HistoryItem>) iterableHistory) {
                        historyItemsList.add(new SearchItem.HistoryItem(item.text));
                    }
                    mutableListOf.addAll(historyItemsList);
                } else {
                    Iterable iterableHistory = (Iterable) successSections.data;
                    ArrayList historyItemsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterableHistory, 10));
                    for (HistoryItem item : (Iterable<HistoryItem>) iterableHistory) {
                        historyItemsList.add(new SearchItem.HistoryItem(item.text));
                    }
                    mutableListOf.addAll(historyItemsList);
                }
            }
            if (suggestionsLoaded) {
                Resource.Success successSuggestions = (Resource.Success) suggestionsValue;
                if (!((Collection) successSuggestions.data).isEmpty()) {
                    mutableListOf.add(SearchItem.StorySuggestionHeader.INSTANCE);
                    Iterable iterable = CollectionsKt.take((Iterable) successSuggestions.data, columnCount);
                    ArrayList suggestionsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (SearchApi.SearchSuggestion suggestion : (Iterable<SearchApi.SearchSuggestion>) iterable) {
                        suggestionsList.add(new SearchItem.StorySuggestionItem(suggestion.text));
                    }
                    mutableListOf.addAll(suggestionsList);
                }
            }
            // An empty list here is still a Success, so the screen can tell "nothing to suggest"
            // from loading.
            searchItems = new Resource.Success<>(mutableListOf, false);
        } else if (sectionsValue instanceof Resource.Error) {
            Resource.Error error = (Resource.Error) sectionsValue;
            String message = error.message;
            boolean isRetryable = error.isRetryable;
            searchItems = new Resource.Error<>(message, isRetryable, null, false, 28);
        } else {
            searchItems = new Resource.Loading<>(null, 3);
        }
        return searchItems;
    }

    /** Whether the results list shows the interests row; interests are the books' sections. */
    public final boolean getInterestsEnabled() {
        // Same condition as getBooksEnabled: the interests are the books' sections and share their
        // switch.
        return this.showBooks && this.booksAvailable;
    }

    /** Whether the results list shows the books row. */
    public final boolean getBooksEnabled() {
        return this.showBooks && this.booksAvailable;
    }

    /** Saved scroll states of the results list's carousels, kept beside those of the pages. */
    @SuppressWarnings("unchecked")
    public final LinkedHashMap<String, Parcelable> getCarouselStates() {
        // The map is stored untyped and cast here; it is only ever filled through this typed view.
        return (LinkedHashMap<String, Parcelable>) this.expandedSections;
    }

    /** The publications found for the query. */
    public final MediatorLiveData<Resource<PublicationsSearchResult>> getPublicationsResult() {
        return this.searchRepository.publications;
    }

    /** The articles found for the query, page by page. */
    public final MutableLiveData<Resource<ArticlesSearchResult>> getArticlesResult() {
        return this.searchRepository.articles;
    }

    /** The books found for the query. */
    public final MutableLiveData<Resource<List<Book>>> getBooksResult() {
        return this.bookResultsLiveData;
    }

    /** The interests (book sections) found for the query. */
    public final MutableLiveData<Resource<List<Interest>>> getInterestsResult() {
        return this.bookSectionsLiveData;
    }

    /** The state of the whole search, which the results list follows to settle its sections. */
    public final MediatorLiveData<Resource<Boolean>> getSectionsState() {
        return this.statusLiveData;
    }

    /** Thumbnail server of the active service, once loaded; empty until then. */
    public String publicationsBaseUrl = "";
    /**
     * Set before the request starts, so only one thumbnail request is made per view model.
     */
    public boolean publicationsBaseUrlRequested;
    public final CompositeDisposable baseUrlDisposables = new CompositeDisposable();

    /**
     * Base address of the publications' thumbnails. The first call starts loading it from the
     * active service and returns the empty address; later calls return the loaded one, so a
     * carousel built before it arrived is rebuilt with it on the next result.
     */
    public final String getPublicationsBaseUrl() {
        if (!this.publicationsBaseUrlRequested) {
            this.publicationsBaseUrlRequested = true;
            // The active service is read at the first call, and the address is stored on the main
            // thread.
            this.baseUrlDisposables.add(app.catalog6.ImageUrlRepository
                    .thumbnailUrls(ServiceLocator.getInstance().getServiceManager().getActiveService())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(url -> this.publicationsBaseUrl = url, e -> Timber.Forest.d(e)));
        }
        return this.publicationsBaseUrl;
    }

    @Override
    public final void onCleared() {
        SearchRepository repository = this.searchRepository;
        // History and suggestion requests, including the one from loadSections, are held here.
        repository.suggestionDisposables.clear();
        PublicationsSearchManager manager = repository.repo;
        LambdaSubscriber subscription = manager.searchSubscription;
        if (subscription != null) {
            // The publications manager's search subscription is cancelled and its reference
            // dropped; the manager's other subscriptions are cancelled on the next line.
            SubscriptionHelper.cancel(subscription);
            manager.searchSubscription = null;
        }
        manager.cancelSubscriptions();
        repository.state.clear();
        repository.searchDisposables.clear();
        repository.publications.setValue(new Resource.Idle<>());
        repository.suggestions.setValue(new Resource.Idle<>());
        this.searchDisposables.clear();
        this.bookSectionDisposables.clear();
        this.bookDisposables.clear();
        this.baseUrlDisposables.clear();
    }

    /**
     * Resets every section to its empty state. Publications are searched with an empty query
     * without the downloaded filter. Book sections are searched with an empty query when showBooks
     * is on, which still issues a request through the searcher. Books go to Idle without a request
     * when booksAvailable is on. Articles get an empty query, which also empties submittedQuery.
     * The repository's articles and suggestions are then set to Idle and the carousel states
     * dropped.
     */
    public final void clearSearch() {
        searchPublications("", false);
        if (showBooks) {
            searchBookSections("");
        }
        if (booksAvailable) {
            searchBooks("");
        }
        // Emptied first, so a later applyPendingArticleQuery cannot resend an old query.
        pendingArticleQuery = "";
        setArticleQuery(new SearchQuery("", "Articles"));
        SearchRepository repository = searchRepository;
        repository.repo.resetState();
        repository.articles.setValue(new Resource.Idle<>());
        repository.suggestions.setValue(new Resource.Idle<>());
        expandedSections.clear();
    }

    /**
     * True for null, Idle and a Loading with no data, so nothing has been shown yet. An Error or a
     * Success counts as a result, even a Success with an empty list; a Loading that still holds
     * the previous page also counts.
     */
    public final boolean isResultEmpty(Resource<?> resource) {
        boolean z;
        if (resource == null || resource instanceof Resource.Idle) {
            z = true;
        } else {
            z = ResourceUtilsKt.isLoading(resource) && resource.getData() == null;
        }
        return z;
    }

    /**
     * Loads the first page of search history (pageSize entries) into sectionsLiveData. The current
     * value is first turned into Loading through toLoading, and the repository's history is marked
     * loading as well. The result handler is passed to IssueListUpdater together with the
     * repository. A failed request becomes an empty list on the success path instead of an error.
     * The subscription lives in the repository's suggestionDisposables, which onCleared clears
     * first.
     */
    public final void loadSections() {
        MutableLiveData<Resource<List<HistoryItem>>> historyLiveData = this.sectionsLiveData;
        historyLiveData.setValue(ResourceUtilsKt.toLoading(historyLiveData.getValue()));
        SearchRepository repository = this.searchRepository;
        int searchPageSize = this.pageSize;
        // Applies a history resource: any resource with data becomes a Success with that data,
        // even a Loading, so a page being refreshed stays on screen.
        final class HistoryResultHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object it) {
                Resource resource = (Resource) it;
                SearchViewModel searchViewModel = SearchViewModel.this;
                List sectionItems = (List) resource.getData();
                Unit unit;
                if (sectionItems != null) {
                    searchViewModel.sectionsLiveData.setValue(new Resource.Success<>(sectionItems, false));
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // No data: a Loading keeps the current value and turns it into Loading, an Error
                // becomes a retryable Error with an empty message, and anything else leaves the
                // value as it was.
                if (unit == null) {
                    if (resource instanceof Resource.Loading) {
                        MutableLiveData liveData = searchViewModel.sectionsLiveData;
                        liveData.setValue(ResourceUtilsKt.toLoading((Resource) liveData.getValue()));
                    } else if (resource instanceof Resource.Error) {
                        searchViewModel.sectionsLiveData.setValue(new Resource.Error<>("", true, null, false, 28));
                    }
                }
                return Unit.INSTANCE;
            }

            public HistoryResultHandler() {
                super(1);
            }
        }
        HistoryResultHandler updater = new HistoryResultHandler();
        repository.history = Resource.loadingOf$default(repository.history, null, false, 3, null);
        CompositeDisposable historyDisposables = repository.suggestionDisposables;
        // The history request uses an empty query and the repository's first page;
        // onErrorReturnItem turns a network failure into an empty list, and results are handled on
        // the main thread.
        Single single = SearchApi.getHistory("", repository.firstPage, searchPageSize).hide().onErrorReturnItem(EmptyList.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        IssueListUpdater issueListUpdater = new IssueListUpdater(repository, updater);
        ConsumerMapper consumerAdapter = new ConsumerMapper(issueListUpdater, 10);
        ArticlesErrorHandler articlesErrorHandler = new ArticlesErrorHandler(repository);
        ReactiveConsumer errorConsumer = new ReactiveConsumer(articlesErrorHandler, 12);
        ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(consumerAdapter, errorConsumer);
        single.subscribe(consumerObserver);
        historyDisposables.add(consumerObserver);
    }

    /**
     * Loads the next page of book sections with the searcher as it stands; its offset and query
     * are not reset, unlike in searchBookSections. Nothing happens while a load is running or
     * before a searcher exists, so two page loads never overlap. The sections shown so far and the
     * searcher go to OpenHomeFeedCallback with the result, and failures go to
     * SectionsErrorHandler.
     */
    public final void loadHomeFeedSection() {
        if (!(this.bookSectionsLiveData.getValue() instanceof Resource.Loading)) {
            SectionSearcher searcher = this.bookSearcher;
            if (searcher != null) {
                Resource<List<Interest>> resourceResult = this.bookSectionsLiveData.getValue();
                List items = resourceResult != null ? resourceResult.getData() : null;
                MutableLiveData<Resource<List<Interest>>> liveData = this.bookSectionsLiveData;
                Resource<List<Interest>> current = liveData.getValue();
                // The current value becomes Loading, passing true as the second flag; with no
                // current value it stays null.
                liveData.setValue(current != null ? Resource.loadingOf$default(current, null, true, 1, null) : null);
                CompositeDisposable sectionDisposables = bookSectionDisposables;
                // The fetch runs on the IO scheduler and is delivered on the main thread.
                Single single = searcher.fetchSections().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).hide();
                OpenHomeFeedCallback cb = new OpenHomeFeedCallback(items, searcher, this);
                SectionsResultConsumer successConsumer = new SectionsResultConsumer(cb, 10);
                SectionsErrorHandler errorHandler = new SectionsErrorHandler(this);
                SectionsErrorConsumer errorConsumer = new SectionsErrorConsumer(errorHandler, 11);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
                single.subscribe(observer);
                sectionDisposables.add(observer);
            }
        }
    }

    /**
     * Opens an interest as a home feed section, using the interest id as a string and its name as
     * the title.
     */
    public final void openHomeFeedSection(Interest section) {
        MutableLiveData<HomeFeedSection> liveData = homeFeedLiveData;
        HomeFeedSection homeFeedSection = new HomeFeedSection(String.valueOf(section.id));
        homeFeedSection.title = section.name;
        // Type 6, a category: the search results open it (openSection), and its numeric id is the interest's feed.
        homeFeedSection.type = 6;
        // postValue instead of setValue, so it may be called off the main thread; observers get
        // the section on the main thread.
        liveData.postValue(homeFeedSection);
    }

    /**
     * Starts an article search for the query with a page size of articlePageSize. The request is
     * stored on the repository before it is emitted, so loadMoreArticles pages the same request.
     * submittedQuery then takes the query text, and an empty text brings back the suggestions. It
     * must run on the main thread because of setValue.
     */
    public final void setArticleQuery(SearchQuery query) {
        SearchArticleRequest params = new SearchArticleRequest(query, articlePageSize);
        SearchRepository repository = searchRepository;
        repository.searchArticleParams = params;
        repository.articleSearchRequests.onNext(params);
        submittedQuery.setValue(query.getText());
    }

    public final void applyPendingArticleQuery() {
        // An empty pending query sends nothing, so a second call after a send does nothing.
        if (pendingArticleQuery.length() > 0) {
            setArticleQuery(new SearchQuery(pendingArticleQuery, "Articles"));
            pendingArticleQuery = "";
        }
    }

    /**
     * Searches books for the query, first page only. The previous request is disposed and the page
     * token reset first, so a result for an older query cannot land after a newer one. An empty
     * query sets Idle without a request. Otherwise the value becomes Loading, and the result is
     * held for debounceMillis before delivery, so a new call during that time drops it and only
     * the last query of a burst of typing arrives.
     */
    public final void searchBooks(String query) {
        bookDisposables.clear();
        nextPageToken = null;
        if (query.length() == 0) {
            currentQuery = "";
            bookResultsLiveData.setValue(new Resource.Idle<>());
        } else {
            bookResultsLiveData.setValue(new Resource.Loading<>(null, 3));
            CompositeDisposable booksDisposables = bookDisposables;
            Single<BookPagedResult> s1 = booksRepository.searchBooks(query, booksPageSize, null);
            long delay = searchRepository.debounceMillis;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // The delay runs after the request has returned; disposing during it still stops the
            // result from reaching the handlers.
            Single s2 = s1.delay(delay, unit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).hide();
            final class BookResultHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object it) {
                    BookPagedResult bookPagedResult = (BookPagedResult) it;
                    SearchViewModel searchViewModel = SearchViewModel.this;
                    char[] cArray = query.toCharArray();
                    // The query's characters are copied into a new string and stored as the query
                    // of the books now shown.
                    searchViewModel.currentQuery = new String(cArray);
                    MutableLiveData<Resource<List<Book>>> liveData = SearchViewModel.this.bookResultsLiveData;
                    Resource.Success success;
                    // With no current value the result is not shown and the value stays null;
                    // otherwise it becomes a Success, with true as the second argument whenever a
                    // next page token came back.
                    if (liveData.getValue() != null) {
                        List booksResult = bookPagedResult.getBooks();
                        boolean hasMore = bookPagedResult.getNextPageToken() != null;
                        success = new Resource.Success<>(booksResult, hasMore);
                    } else {
                        success = null;
                    }
                    liveData.setValue(success);
                    // Stored even when the value stayed null, so the next page follows this
                    // result.
                    SearchViewModel.this.nextPageToken = bookPagedResult.getNextPageToken();
                    return Unit.INSTANCE;
                }

                public BookResultHandler() {
                    super(1);
                }
            }
            BookResultHandler resultHandler = new BookResultHandler();
            BookResultConsumer successConsumer = new BookResultConsumer(resultHandler, 10);
            final class BookErrorHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object it) {
                    Throwable e = (Throwable) it;
                    Timber.Forest.d(e);
                    SearchViewModel searchViewModel = SearchViewModel.this;
                    // The error message comes from the resource provider; the error is marked
                    // retryable.
                    searchViewModel.bookResultsLiveData.setValue(new Resource.Error<>(searchViewModel.resourcesManager.getString2(R.string.error_contacting_server),
                            true, null, false, 28));
                    return Unit.INSTANCE;
                }

                public BookErrorHandler() {
                    super(1);
                }
            }
            BookErrorHandler errorHandler = new BookErrorHandler();
            FunctionConsumer consumer = new FunctionConsumer(errorHandler, 12);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, consumer);
            s2.subscribe(observer);
            booksDisposables.add(observer);
        }
    }

    /**
     * Starts a fresh search of book sections for the query. The searcher is reset (items emptied,
     * offset zero, query set) before fetchSections, so the fetch starts from the first page.
     * Earlier section requests, including a page from loadHomeFeedSection, are disposed first. The
     * result waits debounceMillis like the books, so a newer call in that time replaces it.
     * Nothing happens until bookSearcher is set.
     */
    public final void searchBookSections(String query) {
        SectionSearcher searcher = this.bookSearcher;
        if (searcher != null) {
            this.bookSectionDisposables.clear();
            // Loading here also blocks loadHomeFeedSection until the search has finished.
            this.bookSectionsLiveData.setValue(new Resource.Loading<>(null, 3));
            CompositeDisposable sectionDisposables = this.bookSectionDisposables;
            searcher.items.clear();
            searcher.offset = 0;
            searcher.query = query;
            Single<List<Interest>> sections = searcher.fetchSections();
            long delay = this.searchRepository.debounceMillis;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Single single = sections.delay(delay, unit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).hide();
            final class SectionsLoadedHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object it) {
                    List list = (List) it;
                    MutableLiveData<Resource<List<Interest>>> liveData = SearchViewModel.this.bookSectionsLiveData;
                    Resource.Success success;
                    if (liveData.getValue() != null) {
                        // A full page means more sections may follow
                        boolean hasMore = list.size() >= searcher.pageSize;
                        success = new Resource.Success<>(list, hasMore);
                    } else {
                        success = null;
                    }
                    liveData.setValue(success);
                    return Unit.INSTANCE;
                }

                public SectionsLoadedHandler() {
                    super(1);
                }
            }
            SectionsLoadedHandler loadedHandler = new SectionsLoadedHandler();
            SectionsLoadedConsumer success = new SectionsLoadedConsumer(loadedHandler, 11);
            final class SectionsFailureHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object it) {
                    Throwable e = (Throwable) it;
                    Timber.Forest.d(e);
                    SearchViewModel searchViewModel = SearchViewModel.this;
                    // Same retryable error as the books search, so both rows show the same
                    // message.
                    searchViewModel.bookSectionsLiveData.setValue(new Resource.Error<>(searchViewModel.resourcesManager.getString2(R.string.error_contacting_server),
                            true, null, false, 28));
                    return Unit.INSTANCE;
                }

                public SectionsFailureHandler() {
                    super(1);
                }
            }
            SectionsFailureHandler failureHandler = new SectionsFailureHandler();
            SectionsFailureConsumer error = new SectionsFailureConsumer(failureHandler, 7);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(success, error);
            single.subscribe(observer);
            sectionDisposables.add(observer);
        }
    }

    /**
     * Loads the next page of articles with the stored request, the repository's continuation token
     * and its sort order. Nothing happens while a load is running or when no items are shown yet,
     * because the first page comes from setArticleQuery. The value becomes Loading with the
     * current items kept, and the result and failure handlers get that Loading value and the items
     * shown so far. The request is held in the repository's searchDisposables.
     */
    public final void loadMoreArticles() {
        SearchRepository repository = searchRepository;
        if (!(repository.articles.getValue() instanceof Resource.Loading)) {
            Resource<ArticlesSearchResult> state = repository.articles.getValue();
            ArticlesSearchResult result;
            List<FeedItem> items;
            if (state != null && (result = state.getData()) != null) {
                items = result.getItems();
            } else {
                items = null;
            }
            if (items != null && !items.isEmpty()) {
                Resource<ArticlesSearchResult> current = repository.articles.getValue();
                Resource.Loading loading;
                if (current != null) {
                    // With a current value the Loading keeps its data, passing true as the flag; a
                    // null value gives no Loading, and the articles are left unchanged.
                    loading = Resource.loadingOf$default(current, null, true, 1, null);
                } else {
                    loading = null;
                }
                if (loading != null) {
                    repository.articles.setValue(loading);
                }
                CompositeDisposable articleDisposables = repository.searchDisposables;
                SearchArticleRequest params = repository.searchArticleParams;
                // setArticleQuery must have run before; without a stored request this throws
                // UninitializedPropertyAccessException.
                if (params == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchArticleParams");
                    throw null;
                }
                Single producer = repository.searchArticles(params.params, params.pageSize, repository.continuationToken, repository.sortOrder);
                ArticlesResultHandler resultHandler = new ArticlesResultHandler(repository, loading, items);
                ResultCallbackAdapter adapter = new ResultCallbackAdapter(resultHandler, 6);
                ArticlesFailureHandler failureHandler = new ArticlesFailureHandler(repository, loading);
                articleDisposables.add(producer.subscribe(adapter, new IndexedSideEffectConsumer(failureHandler, 7)));
            }
        }
    }

    /**
     * Searches publications for the query and stores it on the repository, where toSearchState
     * reads it for its no-results message. With downloadedOnly, the publications state first gets
     * a Downloaded filter with a localized title, sorted by title, and searches with it. In every
     * case the manager then searches with its own current sort order, so downloadedOnly runs two
     * searches.
     */
    public final void searchPublications(String query, boolean downloadedOnly) {
        SearchRepository repository = this.searchRepository;
        repository.query = query;
        if (downloadedOnly) {
            PublicationsSearchViewModel state = repository.state;
            NewspaperFilter.FilterMode mode = NewspaperFilter.FilterMode.Downloaded;
            // The filter title is read from the application context held by ServiceLocator.
            String string = ServiceLocator.getInstance().appContext.getString(R.string.downloaded);
            NewspaperFilter.SortType sortType = NewspaperFilter.SortType.Title;
            NewspaperFilter filter = new NewspaperFilter(mode, string, sortType, null, null, false, false, null, null);
            state.currentFilter = filter;
            repository.state.search(query);
        }
        PublicationsSearchManager manager = repository.repo;
        manager.search(query, manager.sortOrder);
    }

    /**
     * Applies a list of search items the same way the history handler does: data gives a Success,
     * a Loading without data keeps the current value as Loading, and an Error without data gives a
     * retryable Error with an empty message. An Idle without data leaves the value unchanged.
     */
    public final void updateSearchItems(Resource<List<SearchListItem>> list) {
        List items = list.getData();
        Unit unit;
        if (items != null) {
            searchItemsLiveData.setValue(new Resource.Success<>(items, false));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }

        if (unit == null) {
            if (list instanceof Resource.Loading) {
                MutableLiveData<Resource<List<SearchListItem>>> liveData = searchItemsLiveData;
                liveData.setValue(ResourceUtilsKt.toLoading(liveData.getValue()));
            } else if (list instanceof Resource.Error) {
                searchItemsLiveData.setValue(new Resource.Error<>("", true, null, false, 28));
            }
        }
    }

    // Search screen state (SearchFragment sets up the sources once per view model).
    /** Trending searches, shown instead of the suggestions when those are off. */
    public final MutableLiveData<Resource<List<SearchItem>>> trendingSearches = new MutableLiveData<>();
    /** Set while newspapers and publications came back without results. */
    public final MediatorLiveData<Boolean> noResultsEvent = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> noPublicationsEvent = new MediatorLiveData<>();
    /** Set while every section (newspapers, publications, articles, interests) came back empty. */
    public final MediatorLiveData<Boolean> emptyResultsEvent = new MediatorLiveData<>();
    /** On/off search states of the articles and interests pages, derived from their results. */
    public androidx.lifecycle.LiveData articlesState;
    public androidx.lifecycle.LiveData interestsState;
    /** Whether a query is typed, and whether the results (rather than suggestions) are shown. */
    public final MutableLiveData<Boolean> isQueryNotEmpty = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> isResultsVisible = new MutableLiveData<>(Boolean.FALSE);

    /** The query whose articles were last asked for (a submitted search); typing empties it (setArticleQuery). */
    public final MutableLiveData<String> submittedQuery = new MutableLiveData<>("");

    /** The submitted query: its results show, the suggestions show while it is empty. */
    public final MutableLiveData<String> getQueryLiveData() {
        return this.submittedQuery;
    }

    /** The recent searches are the search history pages (see loadSections). */
    public final MutableLiveData<Resource<List<HistoryItem>>> getRecentSearches() {
        return this.sectionsLiveData;
    }

    /**
     * Gives the screen direct access to the repository's LiveData and streams.
     */
    public final SearchRepository getRepository() {
        return this.searchRepository;
    }

    /** The interests are the books' sections. */
    public final MutableLiveData<Resource<List<Interest>>> getInterestsLiveData() {
        return this.bookSectionsLiveData;
    }

    /**
     * Recent searches and query suggestions are shown while the history is on; otherwise the
     * trending searches are shown instead.
     */
    public final boolean getSuggestionsEnabled() {
        // The same switch decides whether loadSections history and suggestions or the trending
        // list are offered.
        return this.showHistory;
    }

    @SuppressWarnings("unchecked")
    public final void updateTrendingSearches(Resource trending) {
        this.trendingSearches.setValue(trending);
    }

    // Adapts a Kotlin function to a LiveData observer.
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        /**
         * The wrapped function; equals and hashCode go by it alone.
         */
        public final Function1 function;

        /**
         * Equal to any observer that is also a FunctionAdapter wrapping an equal function, so two
         * wrappers around one function count as the same observer, for example when removing one
         * from a LiveData.
         */
        @Override
        public final boolean equals(Object other) {
            return other instanceof Observer && other instanceof FunctionAdapter
                    ? Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate())
                    : false;
        }

        @Override
        public final int hashCode() {
            // Matches equals: equal wrappers wrap equal functions and so have equal hash codes.
            return this.function.hashCode();
        }

        public FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object value) {
            // Each new LiveData value is passed straight to the function; its return value is
            // discarded.
            this.function.invoke(value);
        }
    }
}
