/*
 * Searches the publication catalog for the screen and publishes each outcome through resultState.
 * Text from setQuery passes a 300 ms debounce to SearchTextHandler. search() clones currentFilter
 * with the text and service, sets Loading and loads newspapers from the catalog repository. It
 * then maps them into a PublicationsSearchResult with promotions, recent entries, suggestions,
 * regions and hot zones, as the flags and configuration allow. A result reaches resultState on the
 * main thread only while resultState still equals that search's Loading value, so newer searches
 * and resets take precedence. cancelSearch, dispose and clear stop the running search; clear also
 * ends the debounced query stream.
 */
package app.catalog2;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import app.access.ConsumerAdapter;
import app.access.Resource;
import rf.CatalogRepository;
import app.catalog4.CountryCount;
import app.catalog4.CatalogRegion;
import strings.StringBuilders;
import app.di.AppContainer;
import app.geo.GeoService;
import analytics3.CallbackAdapter;
import analytics3.ResultConsumerAdapter;
import books.ResultMapper;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.Document;
import com.evsanor.dravino.android.publications.model.PubHubConfiguration;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import com.evsanor.dravino.android.publications.model.Region;
import com.evsanor.dravino.android.publications.model.RegionsInfo;
import com.evsanor.dravino.android.publications.model.Type;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import io.reactivex.Flowable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.flowable.FlowableHide;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.processors.PublishProcessor;

public final class PublicationsSearchViewModel {
    /**
     * Created together with the view model, so its hotspot subscription starts here when featured
     * content is enabled; the matched documents are read from the static
     * FeaturedContentRepository.featuredDocuments.
     */
    public final FeaturedContentRepository featuredHolder = new FeaturedContentRepository();
    /**
     * Observer of the running search; null when no search runs.
     */
    public ConsumerSingleObserver searchDisposable;
    /**
     * Starts as the factory default; search replaces it with a clone, and resetFilter replaces it
     * with a new default.
     */
    public NewspaperFilter currentFilter = NewspaperFilterFactory.createDefault();
    /**
     * search compares this value by equality with its own Loading value to detect outdated
     * results.
     */
    public final MutableLiveData<Resource<PublicationsSearchResult>> resultState = new MutableLiveData<>();
    /**
     * Receives raw query text; the debounce chain built in the constructor reads from it.
     */
    public final PublishProcessor<String> queryRelay = PublishProcessor.create();
    public final Lazy catalogRepositoryLazy = LazyKt.lazy(CatalogRepositoryProvider.INSTANCE);
    /**
     * Resolves the geo service on first use.
     */
    public final Lazy promoConfigLazy = LazyKt.lazy(FeaturedApiProvider.INSTANCE);
    /**
     * Subscription of the debounced query chain; clear cancels it.
     */
    public LambdaSubscriber debounceDisposable;
    /**
     * Feature switches fixed by the constructor mask; see the worked example there.
     */
    public final boolean withCache;
    public final boolean withPromotions;
    public final boolean withRecent;
    public final boolean withRegions;
    public final boolean withSuggestions;

    public PublicationsSearchViewModel() {
        // Mask 31 sets every bit, so regions and cache are off and promotions, recent and
        // suggestions are on; both arguments are ignored.
        this(false, false, 31);
    }

    /**
     * A set bit 1 or 16 ignores z or z2 and uses false, while bits 2, 4 and 8 turn promotions,
     * recent and suggestions on. Example: i = 6 gives promotions and recent only, with regions = z
     * and cache = z2.
     */
    public PublicationsSearchViewModel(boolean z, boolean z2, int i) {
        boolean z3 = (i & 1) != 0 ? false : z;
        boolean z4 = (i & 2) != 0;
        boolean z5 = (i & 4) != 0;
        boolean z6 = (i & 8) != 0;
        boolean z7 = (i & 16) != 0 ? false : z2;
        this.withRegions = z3;
        this.withPromotions = z4;
        this.withRecent = z5;
        this.withSuggestions = z6;
        this.withCache = z7;
        // Starting at Idle gives search a non-null value from which to derive its first Loading
        // state.
        this.resultState.setValue(new Resource.Idle<>());
        // queries are debounced by 300 ms before a search is started
        Flowable relaySource = new FlowableHide<>(this.queryRelay);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Each new query within 300 ms restarts the wait, so if "abc" is typed quickly, only "abc"
        // passes; the handler then runs on the main thread.
        Flowable observeOn = relaySource.debounce(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        SearchTextHandler queryHandler = new SearchTextHandler(this);
        // Kept so that clear can cancel the chain.
        this.debounceDisposable = (LambdaSubscriber) observeOn.subscribe(new ConsumerAdapter(queryHandler, 9));
    }

    public final void setQuery(String str) {
        Intrinsics.checkNotNullParameter(str, "query");
        // Queries reach the handler only while the debounce subscription is active.
        this.queryRelay.onNext(str);
    }

    public final void cancelSearch() {
        ConsumerSingleObserver consumerObserver2 = this.searchDisposable;
        if (consumerObserver2 != null) {
            DisposableHelper.dispose(consumerObserver2);
            // Nulling the field marks that no search is running.
            this.searchDisposable = null;
        }
    }

    public final void clear() {
        LambdaSubscriber debounce = this.debounceDisposable;
        if (debounce != null) {
            // After this cancel, later setQuery calls no longer start searches.
            SubscriptionHelper.cancel(debounce);
        }
        ConsumerSingleObserver search = this.searchDisposable;
        if (search != null) {
            DisposableHelper.dispose(search);
        }
        cancelSearch();
    }

    /** Drops the shown results: the result state goes back to Idle. The filter is kept. */
    public final void clearResults() {
        this.resultState.setValue(new Resource.Idle<>());
    }

    /**
     * Drops the running search. The debounced queries go on: the onboarding pick calls this on each
     * reload of its sections (resetState) and keeps searching.
     */
    public final void dispose() {
        cancelSearch();
    }

    /**
     * Returns true only when a non-Idle result was dropped, so the caller learns whether the shown
     * state changed; the filter is replaced in either case.
     */
    public final boolean resetFilter() {
        this.currentFilter = NewspaperFilterFactory.createDefault();
        if (!(this.resultState.getValue() instanceof Resource.Idle)) {
            this.resultState.setValue(new Resource.Idle<>());
            return true;
        }
        return false;
    }

    public final void search(String text) {
        Service service;
        // The filter's first service is preferred, otherwise the service manager's current one;
        // when there is neither, the filter and the state stay as they are.
        if (!this.currentFilter.services.isEmpty()) {
            service = this.currentFilter.services.get(0);
        } else {
            service = AppContainer.getExistingInstance().getServiceManager().getCurrentService();
        }
        if (service == null) {
            return;
        }
        NewspaperFilter filter = this.currentFilter.clone();
        filter.text = text;
        NewspaperFilter previous = this.currentFilter;
        // Favorites mode keeps every service of the previous filter; other modes narrow the copy
        // to the chosen service.
        if (previous.mode == NewspaperFilter.FilterMode.Favorites) {
            filter.setServices(previous.services);
        } else {
            filter.setService(service);
        }
        this.currentFilter = filter;
        // The old observer is disposed before the new Loading value is set, so its result cannot
        // land.
        cancelSearch();
        // Loading is derived from the current value, and that exact object becomes the token the
        // handlers below compare against.
        Resource<PublicationsSearchResult> current = this.resultState.getValue();
        Resource.Loading loading = null;
        if (current != null) {
            loading = Resource.loadingOf$default(current, null, false, 3, null);
        }
        if (loading != null) {
            this.resultState.setValue(loading);
        }
        // The newspapers are loaded with the new filter; the mapper below adds the rest of the
        // result.
        Single newspapers = ((CatalogRepository) this.catalogRepositoryLazy.getValue()).loadNewspapers(filter);
        // Runs before observeOn, on the thread that emits the list. Promotions, recent entries and
        // suggestions are queried only when their flags are on; otherwise they are empty.
        final class NewspapersMapper extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                Intrinsics.checkNotNullParameter(list, "newspapers");
                PublicationsSearchViewModel promotionsOwner = PublicationsSearchViewModel.this;
                List promotions = promotionsOwner.withPromotions ? ((CatalogRepository) promotionsOwner.catalogRepositoryLazy.getValue()).getPromotions(filter) : EmptyList.INSTANCE;
                PublicationsSearchViewModel recentOwner = PublicationsSearchViewModel.this;
                List recent = recentOwner.withRecent ? ((CatalogRepository) recentOwner.catalogRepositoryLazy.getValue()).getSubFilters(filter, false, false) : EmptyList.INSTANCE;
                PublicationsSearchViewModel suggestionsOwner = PublicationsSearchViewModel.this;
                List suggestions = suggestionsOwner.withSuggestions ? ((CatalogRepository) suggestionsOwner.catalogRepositoryLazy.getValue()).getSuggestions(filter) : EmptyList.INSTANCE;
                boolean withRegions = PublicationsSearchViewModel.this.withRegions;
                Iterable iterable = null;
                RegionsInfo info;
                // Region info needs the regions flag and a country in the filter; otherwise it
                // stays null.
                if (withRegions) {
                    NewspaperFilter regionFilter = filter;
                    if (regionFilter.country != null) {
                        List<CatalogRegion> regions = AppContainer.getExistingInstance().getBookmarkService().getSubFilters(regionFilter, true, false);
                        ArrayList<CatalogRegion> regionList = (ArrayList) regions;
                        // a single region is preselected so that its subregions are offered
                        if (regionList.size() == 1 && regionFilter.region == null) {
                            regionFilter = regionFilter.clone();
                            regionFilter.region = regionList.get(0);
                            regions = AppContainer.getExistingInstance().getBookmarkService().getSubFilters(regionFilter, true, false);
                        }
                        // Only two or more regions produce a list; a single region, even after
                        // preselection, gives no region info.
                        if (regions.size() > 1) {
                            CatalogRegion selected = regionFilter.region;
                            String title;
                            // The title comes from the selected region's name, then the country's
                            // name, then the empty string.
                            if (selected == null || (title = selected.name) == null) {
                                CountryCount country = regionFilter.country;
                                if (country != null) {
                                    title = country.name;
                                } else {
                                    title = null;
                                }
                                if (title == null) {
                                    title = "";
                                }
                            }
                            ArrayList<Region> items = new ArrayList<>();
                            // Each entry carries its own filter copy with the region, the region's
                            // name, the parent filter's name as parentName, and a key of "region."
                            // followed by the region code.
                            for (CatalogRegion region : regions) {
                                NewspaperFilter itemFilter = regionFilter.clone();
                                itemFilter.region = region;
                                itemFilter.setName(region.name);
                                itemFilter.parentName = regionFilter.name;
                                itemFilter.setKey(StringBuilders.create("region.").append(region.code).toString());
                                items.add(new Region(region.name, region.id, itemFilter));
                            }
                            info = new RegionsInfo(title, items);
                        } else {
                            info = null;
                        }
                    } else {
                        info = null;
                    }
                } else {
                    info = null;
                }
                // Hot zones come from sub filters queried with the third flag true, and only when
                // hot zones are enabled in the app configuration.
                List hotZones = AppContainer.getExistingInstance().getAppConfiguration().hotZones.enabled ? PublicationsSearchViewModel.access$getCatalogRepository(PublicationsSearchViewModel.this).getSubFilters(filter, false, true) : EmptyList.INSTANCE;
                ArrayList publications = new ArrayList<>();
                // Sorting uses the filter's sort type and cid list before any local promotion.
                List<Publication2> sorted = NewspaperFilterFactory.sortPublications(list, filter.sortType, filter.cids);
                // Local titles are promoted only for magazines when top-magazine promotion is on,
                // or for newspapers when top-newspaper promotion is on; without a geo service the
                // country code passed is null.
                if (filter.publicationType == Publication2.PublicationType.Magazine
                        && PubHubConfiguration.Companion.isPromoteLocals(Type.TopMagazines) || filter.publicationType
                        == Publication2.PublicationType.Newspaper
                        && PubHubConfiguration.Companion.isPromoteLocals(Type.TopNewspapers)) {
                    GeoService geoService = (GeoService) PublicationsSearchViewModel.this.promoConfigLazy.getValue();
                    sorted = NewspaperFilterFactory.promoteLocals(sorted,
                            geoService != null ? geoService.geoLocation.countryCode : null);
                }
                publications.addAll(sorted);
                // In featured-by-hotspot mode, featured documents whose title contains the text,
                // ignoring case, are appended after the sorted publications: the text "news" adds
                // a document titled "Daily News". A null text or no featured documents adds
                // nothing.
                if (filter.mode == NewspaperFilter.FilterMode.FeaturedByHotSpot) {
                    Objects.requireNonNull(PublicationsSearchViewModel.this.featuredHolder);
                    String query = filter.text;
                    if (query == null) {
                        iterable = EmptyList.INSTANCE;
                    } else {
                        Iterable documents = FeaturedContentRepository.featuredDocuments;
                        if (documents != null) {
                            ArrayList matches = new ArrayList<>();
                            iterable = matches;
                            for (Object document : documents) {
                                if (StringsKt.contains(((Document) document).getTitle(), query, true)) {
                                    matches.add(document);
                                }
                            }
                        }
                    }
                    if (iterable != null) {
                        for (Iterator iterator = CollectionsKt.toList(iterable).iterator(); iterator.hasNext();) {
                            Document document = (Document) iterator.next();
                            publications.add(Publication2.fromDocument(document));
                        }
                    }
                }
                // The result keeps the filter it was built for.
                return new PublicationsSearchResult(filter, new Resource.Success(publications, false), promotions, recent, suggestions, info, hotZones);
            }

            public NewspapersMapper() {
                super(1);
            }
        }
        NewspapersMapper mapper = new NewspapersMapper();
        ResultMapper resultMapper = new ResultMapper(mapper, 2);
        // Delivery moves to the main thread, where resultState is set.
        Single mapped = new SingleMap<>(newspapers, resultMapper).observeOn(AndroidSchedulers.mainThread());
        Resource.Loading pendingState = loading;
        final class SearchSuccess extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                PublicationsSearchResult result = (PublicationsSearchResult) o;
                // results of an outdated search are dropped
                if (Intrinsics.areEqual(PublicationsSearchViewModel.this.resultState.getValue(), pendingState)) {
                    MutableLiveData<Resource<PublicationsSearchResult>> state = PublicationsSearchViewModel.this.resultState;
                    Intrinsics.checkNotNull(result);
                    state.setValue(new Resource.Success<>(result, false));
                }
                return Unit.INSTANCE;
            }

            public SearchSuccess() {
                super(1);
            }
        }
        SearchSuccess onSuccess = new SearchSuccess();
        ResultConsumerAdapter successConsumer = new ResultConsumerAdapter(onSuccess, 5);
        // On failure the state becomes an error copy with an empty message, again only while this
        // search's Loading value is still shown.
        final class SearchFailure extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                Throwable e = (Throwable) o;
                if (Intrinsics.areEqual(PublicationsSearchViewModel.this.resultState.getValue(), pendingState)) {
                    MutableLiveData<Resource<PublicationsSearchResult>> state = PublicationsSearchViewModel.this.resultState;
                    Resource<PublicationsSearchResult> value = state.getValue();
                    // A null current value is stored again as null.
                    state.setValue(value != null ? Resource.copyError$default(value, "", true, null, false, 12, null) : null);
                }
                return Unit.INSTANCE;
            }

            public SearchFailure() {
                super(1);
            }
        }
        SearchFailure onError = new SearchFailure();
        CallbackAdapter errorConsumer = new CallbackAdapter(onError, 9);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
        mapped.subscribe(observer);
        // Kept so that cancelSearch can dispose this search.
        this.searchDisposable = observer;
    }

    /**
     * Static accessor through which the local mapper class reads the catalog repository for hot
     * zones.
     */
    public static final CatalogRepository access$getCatalogRepository(PublicationsSearchViewModel viewModel) {
        return (CatalogRepository) viewModel.catalogRepositoryLazy.getValue();
    }
}
