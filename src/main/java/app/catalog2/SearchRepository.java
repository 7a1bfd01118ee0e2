/*
 * Holds the state of a catalog search as LiveData: publication results from the
 * PublicationsSearchManager, a downloaded-only view derived from the view model's results, article
 * pages, and query suggestions. Article requests and query text changes go into PublishProcessors,
 * are debounced by 300 ms, and are handed to SearchQueryHandler and QueryChangedHandler on the
 * main thread. searchArticles calls the article search API, parses its JSON into feed items, and
 * records the continuation token and query tokens found in the response. appendFullRows lets
 * callers grow article lists in rows of six and keeps the leftovers in pendingItems.
 */
package app.catalog2;

import timber.log.Timber;
import analytics3.CallbackConsumer;
import api.ArticleSearchApi;
import app.catalog6.SearchApi;
import catalogsearch.SearchHistory;
import app.catalog6.SortOrder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import app.di.AppContainer;
import events.MappingFunction;
import feed.items.FeedItem;
import app.issue2.Issue;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import feed.FeedItemParser;
import queries.SearchQuery;
import app.access.Resource;
import app.search2.HistoryItem;
import app.search2.SearchArticleRequest;
import app.accounts.settings.ConsumerAdapter;
import topics.Topic;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MediatorLiveData;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.flowable.FlowableHide;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.processors.PublishProcessor;

public final class SearchRepository {
    /**
     * Updated by each parsed article response that contains continuationToken. Responses without
     * it leave the previous value in place.
     */
    public int continuationToken;
    /**
     * Must be set before an article response is parsed, because the parser throws when it is still
     * null.
     */
    public SearchArticleRequest searchArticleParams;
    /**
     * Replaced on every parsed response: the request text comes first, followed by any strings
     * listed under queryTokens.
     */
    public ArrayList queryTokens;
    public final PublicationsSearchManager repo;
    public final long debounceMillis;
    public final CompositeDisposable disposables;
    public final CompositeDisposable searchDisposables;
    public final CompositeDisposable suggestionDisposables;
    public final SearchHistory searchHistory;
    public final PublicationsSearchViewModel state;
    public final int articlesPageSize;
    /**
     * Requests pushed here reach SearchQueryHandler only after 300 ms without a newer one, so a
     * burst of requests runs a single search.
     */
    public final PublishProcessor<SearchArticleRequest> articleSearchRequests;
    /**
     * Query text pushed here reaches QueryChangedHandler after the same 300 ms quiet period.
     */
    public final PublishProcessor<String> queryChanges;
    public Resource<List<Topic>> topics;
    public Resource<List<HistoryItem>> history;
    public final int firstPage;
    /**
     * ListSuccessHandler writes a Success here and ErrorMessageHandler writes an Error.
     */
    public MutableLiveData<Resource<List<SearchApi.SearchSuggestion>>> suggestions;
    /**
     * Set to Idle in the constructor. ArticlesFirstPageHandler publishes a first page only while
     * this still holds that handler's Loading value.
     */
    public final MutableLiveData<Resource<ArticlesSearchResult>> articles;
    public MediatorLiveData<Resource<PublicationsSearchResult>> publications;
    /**
     * Holds the items past the last full row from the latest appendFullRows call. It is cleared on
     * every call.
     */
    public final ArrayList pendingItems;
    public final int itemsPerRow;
    public SortOrder sortOrder;
    public String query;
    /**
     * Assigned the manager's resultState in the constructor, and getNewspapers casts it back to
     * its typed form.
     */
    public MutableLiveData searchResults;
    /**
     * Kept so the two debounced subscriptions can be disposed. They are not in any of the
     * CompositeDisposable fields.
     */
    public LambdaSubscriber articleSearchSubscription;
    public LambdaSubscriber querySubscription;
    // Trending searches shown while no query is typed: Idle until the search screen first loads
    // them, then Loading, Success or Error. Kept here so a recreated screen does not reload them.
    public Resource<List<app.catalog4.SearchItem>> trending = new Resource.Idle<>();
    // The text typed in the search field, set by the search listener on every change.
    public final MutableLiveData<String> queryInput = new MutableLiveData<>("");

    /** The newspapers found by the manager's search (its result state, see the constructor). */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<Resource<PublicationsSearchResult>> getNewspapers() {
        return (MutableLiveData<Resource<PublicationsSearchResult>>) this.searchResults;
    }

    /** Results of the downloaded-only search, which the screen merges into its publications. */
    public final MutableLiveData<Resource<PublicationsSearchResult>> getDownloadedResults() {
        return this.state.resultState;
    }

    /** The query suggestions loaded for the text typed so far. */
    public final MutableLiveData<Resource<List<SearchApi.SearchSuggestion>>> getSearchSuggestions() {
        return this.suggestions;
    }

    /** The query the current publications search ran with. */
    public final String getQueryText() {
        return this.query;
    }

    public SearchRepository(PublicationsSearchManager util) {
        this.repo = util;
        this.debounceMillis = 300L;
        this.disposables = new CompositeDisposable();
        this.searchDisposables = new CompositeDisposable();
        this.suggestionDisposables = new CompositeDisposable();
        this.searchHistory = new SearchHistory();
        this.state = new PublicationsSearchViewModel(false, false, 31);
        this.articlesPageSize = 18;
        this.articleSearchRequests = PublishProcessor.create();
        this.queryChanges = PublishProcessor.create();
        this.topics = new Resource.Idle<>();
        this.history = new Resource.Idle<>();
        this.firstPage = 1;
        this.suggestions = new MutableLiveData<>();
        this.articles = new MutableLiveData<>();
        this.publications = new MediatorLiveData<>();
        this.pendingItems = new ArrayList<>();
        this.itemsPerRow = 6;
        this.sortOrder = SortOrder.Relevance;
        this.query = "";

        // The manager's filter is reset to the default before its resultState is aliased, so its
        // searches start from default settings.
        util.filter = NewspaperFilterFactory.defaultFilter();
        // articles starts Idle rather than unset, so observers receive an initial state.
        articles.setValue(new Resource.Idle<>());
        this.searchResults = util.resultState;

        MediatorLiveData<Resource<PublicationsSearchResult>> publications = this.publications;
        MutableLiveData stateResults = state.resultState;

        // Keeps only newspapers that match a downloaded issue.
        final class DownloadedOnlyFilter extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                Resource resource = (Resource) obj;
                Resource.Success success;
                // Only a Success whose newspapers are also a Success gets narrowed. Loading,
                // Error, or a result with non-Success newspapers is forwarded as is.
                if (resource instanceof Resource.Success
                        && ((PublicationsSearchResult) (success = (Resource.Success) resource).data)
                                .getNewspapers() instanceof Resource.Success) {
                    // Downloads are read on every emission, so issues downloaded since the
                    // previous result are taken into account.
                    List<Issue> downloads = AppContainer.getExistingInstance().getStoreService().getDownloads();
                    Iterable newspapers = (List) ((PublicationsSearchResult) success.data).getNewspapers().getData();

                    Object results;
                    // A Success whose newspaper data is null becomes an empty list.
                    if (newspapers != null) {
                        ArrayList destination = new ArrayList<>();
                        results = destination;
                        for (Object element : newspapers) {
                            Publication2 it = (Publication2) element;
                            boolean found = false;
                            // A newspaper is kept when any downloaded issue has the same cid. With
                            // n newspapers and m downloads this takes up to n×m comparisons.
                            for (Issue issue : downloads) {
                                if (Intrinsics.areEqual(issue.getCid(), it.cid)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found) {
                                destination.add(element);
                            }
                        }
                    } else {
                        results = CollectionsKt.emptyList();
                    }
                    // Filter, countries, categories, languages, regions and custom categories are
                    // copied unchanged. Only the newspaper list is replaced.
                    PublicationsSearchResult filteredResult = new PublicationsSearchResult(
                            ((PublicationsSearchResult) success.data).getFilter(), new Resource.Success(results, false),
                            ((PublicationsSearchResult) success.data).getCountries(),
                            ((PublicationsSearchResult) success.data).getCategories(),
                            ((PublicationsSearchResult) success.data).getLanguages(),
                            ((PublicationsSearchResult) success.data).getRegions(),
                            ((PublicationsSearchResult) success.data).getCustomCategories());
                    SearchRepository.this.publications.setValue(new Resource.Success<>(filteredResult, false));
                } else {
                    SearchRepository.this.publications.setValue(resource);
                }
                return Unit.INSTANCE;
            }

            public DownloadedOnlyFilter() {
                super(1);
            }
        }
        DownloadedOnlyFilter downloadedOnlyFilter = new DownloadedOnlyFilter();
        // Every state.resultState value is forwarded to publications. Only a Success whose newspaper
        // list is also a Success gets narrowed; anything else passes through unchanged.
        publications.addSource(stateResults, new ObserverWrapper(downloadedOnlyFilter));

        Flowable requests = new FlowableHide<>(articleSearchRequests);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // debounce emits a request only after 300 ms without a newer one. For example, requests at
        // 0 and 200 ms yield only the second, at 500 ms.
        Flowable delayed = requests.debounce(300L, TimeUnit.MILLISECONDS);
        Scheduler ioScheduler = Schedulers.computation();
        // Debouncing runs on the computation scheduler and the handler runs on the main thread,
        // where LiveData setValue is allowed.
        Flowable articleSearches = delayed.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
        SearchQueryHandler q = new SearchQueryHandler(this);
        articleSearchSubscription = (LambdaSubscriber) articleSearches.subscribe(new ConsumerAdapter(q, 7));

        Flowable queryUpdates = new FlowableHide<>(queryChanges).debounce(300L, TimeUnit.MILLISECONDS).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
        QueryChangedHandler q2 = new QueryChangedHandler(this);
        querySubscription = (LambdaSubscriber) queryUpdates.subscribe(new CallbackConsumer(q2, 8));
    }

    // Appends only whole rows of items; the remainder is kept in pendingItems.
    public static final void appendFullRows(SearchRepository repo, List p0, List p1) {
        // Leftovers from the previous call are discarded here, not carried into this one.
        repo.pendingItems.clear();
        if (!p1.isEmpty()) {
            int size = p0.size();
            int total = p1.size() + size;
            int itemsPerRow = repo.itemsPerRow;
            // This is the largest multiple of itemsPerRow that does not exceed total. For example,
            // 12 existing plus 10 new at 6 per row gives 18.
            int n = total / itemsPerRow * itemsPerRow;
            // Items are split only when a new full row completes and the total does not already
            // end on a row boundary. For example, 12 existing plus 10 new appends 6 and keeps 4
            // pending. 12 plus 4 gives n = 12, so all 4 are appended. 12 plus 6 also appends all.
            if (n > size && n != p1.size() + size) {
                int i = 0;
                for (Object element : p1) {
                    int i3 = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    FeedItem item = (FeedItem) element;
                    // The index is offset by the existing size, so an item goes into p0 only while
                    // its final position is below n.
                    if (i + size < n) {
                        p0.add(item);
                    } else {
                        repo.pendingItems.add(item);
                    }
                    i = i3;
                }
            } else {
                p0.addAll(p1);
            }
        }
    }

    /**
     * Returns a Single that parses the API response into feed items and emits them on the main
     * thread. As a side effect, parsing updates continuationToken and queryTokens on this
     * repository.
     */
    public final Single<List<FeedItem>> searchArticles(
            SearchQuery searchQuery,
            int page,
            int count,
            SortOrder order) {
        Single response = ArticleSearchApi.search(searchQuery, page, count, order).execute();
        final class ResponseParser extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                JsonElement element = (JsonElement) obj;
                Intrinsics.checkNotNullParameter(element, "response");
                SearchRepository repository = SearchRepository.this;
                JsonObject asJsonObject = element.getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(asJsonObject, "getAsJsonObject(...)");
                Objects.requireNonNull(repository);
                ArrayList list = new ArrayList<>();
                // The token is read as an int.
                if (asJsonObject.has("continuationToken")) {
                    repository.continuationToken = asJsonObject.get("continuationToken").getAsInt();
                }
                SearchArticleRequest params = repository.searchArticleParams;
                if (params == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchArticleParams");
                    throw null;
                }
                // The request text is always the first token, ahead of any tokens the response
                // lists.
                List tokens = CollectionsKt.mutableListOf(new String[]{params.params.getText()});
                if (asJsonObject.has("queryTokens")) {
                    JsonElement queryTokensElement = asJsonObject.get("queryTokens");
                    // A queryTokens value that is null or not an array adds nothing, leaving just
                    // the request text.
                    if (queryTokensElement != null && queryTokensElement.isJsonArray()) {
                        Iterable asJsonArray = queryTokensElement.getAsJsonArray();
                        Intrinsics.checkNotNullExpressionValue(asJsonArray, "getAsJsonArray(...)");
                        ArrayList tokenStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(asJsonArray, 10));
                        for (JsonElement token : (Iterable<JsonElement>) asJsonArray) {
                            tokenStrings.add(token.getAsString());
                        }
                        tokens.addAll(tokenStrings);
                    }
                }
                repository.queryTokens = (ArrayList) tokens;
                if (asJsonObject.has("items")) {
                    JsonElement items = asJsonObject.get("items");
                    Intrinsics.checkNotNullExpressionValue(items, "get(...)");
                    // A missing, non-array or empty items field yields an empty list.
                    if (items.isJsonArray() && items.getAsJsonArray().size() > 0) {
                        FeedItemParser parser = new FeedItemParser();
                        for (JsonElement item : items.getAsJsonArray()) {
                            // Each item is parsed on its own. A failing item is logged under the
                            // SearchRepository tag and skipped, so one bad entry does not fail the
                            // page. An item that parses to null is also skipped.
                            try {
                                FeedItem feedItem = parser.parse(item.getAsJsonObject(), true);
                                if (feedItem != null) {
                                    list.add(feedItem);
                                }
                            } catch (Throwable e) {
                                Timber.Forest tree = Timber.Forest;
                                tree.tag("SearchRepository");
                                tree.e(e);
                            }
                        }
                    }
                }
                return list;
            }

            public ResponseParser() {
                super(1);
            }
        }
        ResponseParser responseParser = new ResponseParser();
        MappingFunction mapper = new MappingFunction(responseParser, 5);
        // Parsing runs on the io scheduler, so the repository fields above are written from that
        // thread. Observers get the list on the main thread.
        return new SingleMap<>(response, mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
