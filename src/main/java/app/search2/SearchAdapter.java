/*
 * Backs the search tab's suggestion list. The filter's loadResults starts one loader per source
 * (catalog publications, an empty hot-spot list, network and local history, and network
 * recommendations zipped with local suggestions, or only local results offline) and merges them;
 * its mappers are handed the filter, whose currentState returns searchState. bindItem flattens a
 * SearchResultsState into items as section headers, entries and action rows, then refreshes the
 * list. The adapter methods read items by position, using each row's ItemType ordinal as its view
 * type.
 */
package app.search2;

import app.di.AppContainer;
import app.access.NetworkUtils;
import app.handlers.ListenerAdapter;
import navigation.PageController;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import device.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.mirovik.model.HotSpotInfo;
import com.evsanor.dravino.android.search.SearchHeaderListItem;
import com.evsanor.dravino.android.search.SearchView;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import merging.ResultsMerger;

import logging.Log2;

import app.catalog6.ArticleMapper;
import app.catalog6.ListSelector;
import app.catalog6.PublicationListMapper;
import app.catalog6.SearchApi;
import app.catalog6.SuggestionsFallback;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.internal.operators.single.SingleMap;

import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;

import mapping.LocalResultsMapper;
import mapping.SuggestionsMapper;

import app.session.AppSession;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingCallback;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingMapper;

/**
 * Adapter for Search tab
 */
public final class SearchAdapter extends SearchResultsAdapter {
    public static final int DEFAULT_ITEM_TYPE = 0;
    /**
     * Cleared, not disposed, in onReset, so it stays usable for subscriptions added later.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Disposed in onReset; after that, a CompositeDisposable disposes anything added to it
     * immediately.
     */
    public CompositeDisposable searchDisposables = new CompositeDisposable();

    /**
     * Base of every row: data holds the row's model object (null for headers and action rows) and
     * type picks the view type; being an inner class, subclasses elsewhere create it through
     * adapter.super.
     */
    public abstract class ListItem {
        public Object data;
        public ItemType type;
        public ListItem(Object data, ItemType type) {
            this.data = data;
            this.type = type;
        }
        /**
         * Receives the recycled view for this row's view type, or null, and returns the view to
         * show.
         */
        public abstract View bindView(View convertView);
    }

    /**
     * Ordinals are the list's view types, so adding or reordering constants changes which recycled
     * views each row receives.
     */
    public enum ItemType {
        SourcesHeader,
        Sources,
        SourcesNMore,
        HotSpotsHeader,
        HotSpots,
        HistoryHeader,
        History,
        RecommendationsHeader,
        Recommendations,
        AdvancedSearch,
        ClearSearch
    }

    /**
     * Declaration order is the order in which bindItem lays out the sections.
     */
    public enum SectionType {
        Sources,
        HotSpots,
        History,
        Recommendations
    }

    /**
     * Section title row; the four header types all use SearchHeaderListItem but keep distinct view
     * types.
     */
    public final class HeaderItem extends ListItem {
        public String title;
        public HeaderItem(ItemType itemType, String title) {
            super(null, itemType);
            this.title = title;
        }
        @Override
        public final View bindView(View convertView) {
            SearchHeaderListItem resView = (SearchHeaderListItem) convertView;
            if (resView == null) {
                resView = new SearchHeaderListItem(getContext(), null);
            }
            resView.getTxtTitle().setText(title);
            return resView;
        }
    }

    /**
     * Flat row list rebuilt by bindItem; positions from the adapter methods index straight into
     * it.
     */
    public ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Results per section; a null or empty list means bindItem leaves that section, header
     * included, out.
     */
    public static final class SearchResults {
        public List<Publication2> sources;
        public List<HotSpotInfo> hotSpots;
        public List<HistoryItem> history;
        public List<SearchApi.SearchSuggestion> recommendations;
    }

    /**
     * Starts with an empty SearchResults whose lists are all null, so a fresh state renders no
     * sections.
     */
    public static final class SearchResultsState extends ValueHolder<SearchResults> {

        public SearchResultsState() {
            value = new SearchResults();
        }
    }

    /**
     * Replaced with a fresh state by loadResults whenever the query is empty, dropping earlier
     * results.
     */
    public SearchResultsState searchState = new SearchResultsState();
    public final SearchView searchView;

    public SearchAdapter(SearchView searchView) {
        this.searchView = searchView;
    }

    public final SearchFilter filter = new SearchFilter() {

        @Override
        public final Observable<SearchResultsState> loadResults(String query) {

            ArrayList loaders = new ArrayList<>();

            // The reset comes before the connection check, so an empty query starts clean both
            // offline and online.
            if (TextUtils.isEmpty(query)) {
                searchState = new SearchResultsState();
            }

            if (!AppContainer.getExistingInstance().getServiceFactory().isOnline()) {
                // without a connection only local results and suggestions are loaded
                SearchDatabase searchManager = AppContainer.getExistingInstance().getSearchManager();
                // subscribeOn runs LocalSearchCallable on an io thread rather than the caller's.
                Single localLoader = new SingleFromCallable<>(new LocalSearchCallable(searchManager, query)).subscribeOn(Schedulers.io());
                loaders.add(new SingleMap(localLoader, new LocalResultsMapper(this, 1)).toObservable());
                Single suggestionsLoader = AppContainer.getExistingInstance().getSearchManager().getSuggestions(query);
                loaders.add(new SingleMap(suggestionsLoader, new SuggestionsMapper(this, 1)).toObservable());
                // flatMap over the list merges the loaders: each emits as soon as it finishes, in
                // completion order, and an error from any of them ends the merged stream.
                return Observable.fromIterable(loaders).flatMap(Functions.identity());
            }

            // Online with an empty query, only history is loaded, from the network and locally;
            // there is nothing to look up in the catalog.
            if (TextUtils.isEmpty(query)) {
                return buildCombinedSearch(SearchAdapter.this, searchState, query);
            }

            // Catalog lookup: at most 5 publications matching the query, highest rank first.
            ApiRequest request = new ApiRequest(AppSession.getInstance(), "catalog/publications");
            request.addParam("orderBy", "rank desc");
            request.addParam("q", query);
            request.addParam("limit", String.valueOf(5));
            Single sourcesResponse = request.execute();
            SingleMap sourcesList = new SingleMap<>(sourcesResponse, PublicationListMapper.INSTANCE);
            // A failed request is turned into a value by ListSelector.DEFAULT_LIST instead of an
            // error, so it cannot end the merged stream and cut off the other sections.
            SingleOnErrorReturn sourcesLoader = new SingleOnErrorReturn<>(sourcesList, ListSelector.DEFAULT_LIST, null);
            loaders.add(new SingleMap(sourcesLoader, new StateListMapper(this, SectionType.Sources)).toObservable());

            // hot spots are not requested; an empty list is used
            Single hotSpotsLoader = Single.just(new ArrayList<>());
            // An empty hot-spot list is one that bindItem skips, header included.
            loaders.add(new SingleMap(hotSpotsLoader, new StateListMapper(this, SectionType.HotSpots)).toObservable());

            loaders.add(buildCombinedSearch(SearchAdapter.this, searchState, query));

            // ResultsMerger gets the state object current at this moment; if a later empty-query
            // call replaces searchState, this merger still holds the earlier object.
            final SearchResultsState recentState = searchState;
            Single recommendationsLoader = SearchApi.getRecommendations(query, 10);
            // Single.zip waits for both the network recommendations, whose errors
            // SuggestionsFallback.INSTANCE maps to a value, and the local suggestions, so this
            // loader emits only once the slower one finishes.
            loaders.add(Single.zip(new SingleOnErrorReturn<>(recommendationsLoader, SuggestionsFallback.INSTANCE, null),
                    AppContainer.getExistingInstance().getSearchManager().getSuggestions(query),
                    new ResultsMerger(recentState)).toObservable());
            return Observable.fromIterable(loaders).flatMap(Functions.identity());
        }

        /** The state the mappers of this filter fill in: the adapter's current search state. */
        @Override
        public final ValueHolder currentState() {
            return searchState;
        }

        @Override
        public final void bindItem(ValueHolder item) {
            // The local name shadows the searchState field; everything below reads the state
            // passed in.
            final SearchResultsState searchState = (SearchResultsState) item;
            items.clear();

            if (searchState != null) {
                SimpleDateFormat dateFormat = null;
                final ArrayList<SectionType> sections = new ArrayList<>();
                for (SectionType sectionType : SectionType.values()) {
                    sections.add(sectionType);
                }

                // Example: online, with 2 sources, no hot spots, 3 history entries and no
                // recommendations, the rows are SourcesHeader, 2 Sources, HistoryHeader, 3 History
                // and ClearSearch, plus AdvancedSearch if enabled: 9 or 10 rows.
                for (SectionType sectionType : sections) {
                    if (SectionType.Sources.equals(sectionType)) {
                        final List<Publication2> sources = searchState.value.sources;
                        if (sources != null && !sources.isEmpty()) {
                            // Created once per bind, only when a sources section exists, and
                            // shared by every SourceItem built here.
                            if (dateFormat == null) {
                                dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
                            }
                            items.add(new HeaderItem(ItemType.SourcesHeader, getContext().getString(R.string.local_store_title)));
                            for (int i = 0; i < sources.size(); i++) {
                                items.add(new SourceItem(SearchAdapter.this, sources.get(i), ItemType.Sources, dateFormat));
                            }
                        }

                    } else if (SectionType.HotSpots.equals(sectionType)) {
                        final List<HotSpotInfo> hotSpots = searchState.value.hotSpots;
                        if (hotSpots != null && !hotSpots.isEmpty()) {
                            items.add(new HeaderItem(ItemType.HotSpotsHeader, getContext().getString(R.string.hotspots)));
                            for (int i = 0; i < hotSpots.size(); i++) {
                                items.add(new HotSpotItem(SearchAdapter.this, hotSpots.get(i), ItemType.HotSpots));
                            }
                        }

                    } else if (SectionType.History.equals(sectionType)) {
                        final List<HistoryItem> history = searchState.value.history;
                        if (history != null && !history.isEmpty()) {
                            items.add(new HeaderItem(ItemType.HistoryHeader, getContext().getString(R.string.history)));
                            for (int i = 0; i < history.size(); i++) {
                                items.add(new HistoryListItem(SearchAdapter.this, history.get(i), ItemType.History));
                            }
                            // The clear-history row is added only while connected and only under a
                            // non-empty history.
                            if (NetworkUtils.isConnected()) {
                                items.add(new ClearHistoryItem(SearchAdapter.this, ItemType.ClearSearch));
                            }
                        }
                    } else if (SectionType.Recommendations.equals(sectionType)) {
                        final List<SearchApi.SearchSuggestion> recommendations = searchState.value.recommendations;
                        if (recommendations != null && !recommendations.isEmpty()) {
                            items.add(new HeaderItem(ItemType.RecommendationsHeader, getContext().getString(R.string.suggestions)));
                            for (int i = 0; i < recommendations.size(); i++) {
                                items.add(new RecommendationItem(SearchAdapter.this, recommendations.get(i), ItemType.Recommendations));
                            }
                        }
                    }
                }
            }
            // The advanced-search row is appended last whatever the state holds, even for a null
            // state, when connected and enabled on the device.
            if (NetworkUtils.isConnected() && DeviceUtils.isAdvancedSearchEnabled()) {
                items.add(new AdvancedSearchItem(SearchAdapter.this, ItemType.AdvancedSearch));
            }
            // The list is refreshed only while the search view's activity exists and isn't
            // finishing; any Throwable from the refresh is logged and reported rather than thrown
            // to the caller.
            Activity activity = PageController.getActivity(getContext());
            if (activity != null) {
                if (!activity.isFinishing()) {
                    try {
                        notifyDataSetChanged();
                    } catch (Throwable t) {
                        Log2.log(t);
                        AppContainer.getExistingInstance().pushHelper.report(t);
                    }
                }
            }
        }
    };

    /**
     * Zips network history with a local search run on an io thread, combining them through a
     * ListenerAdapter bound to the given state; a network failure becomes a value via
     * ArticleMapper.ERROR_LIST_MAPPER, while a local failure propagates.
     */
    public static Observable buildCombinedSearch(SearchAdapter adapter, SearchResultsState searchState, String query) {
        Single networkHistory = SearchApi.getHistory(query, 4, 5);
        SingleOnErrorReturn networkHistoryLoader = new SingleOnErrorReturn<>(networkHistory, ArticleMapper.ERROR_LIST_MAPPER, null);

        SearchDatabase searchManager = AppContainer.getExistingInstance().getSearchManager();
        Single localLoader = new SingleFromCallable<>(new LocalSearchCallable(searchManager, query)).subscribeOn(Schedulers.io());

        return Single.zip(networkHistoryLoader, localLoader, new ListenerAdapter(searchState)).toObservable();
    }

    @Override
    public final int getViewTypeCount() {
        // One view type per ItemType constant, 11 in all; getItemViewType returns an ordinal, so
        // it always falls within this count.
        return ItemType.values().length;
    }

    @Override
    public final void onReset() {
        disposables.clear();
        this.searchDisposables.dispose();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each type is built by one row class with one view class, so the cast in each bindView
        // matches the recycled view it receives.
        return items.get(position).type.ordinal();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they are not stable across rebinds.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Delegates to the row, which reuses convertView when given and creates its own view
        // otherwise; parent is not used.
        return items.get(position).bindView(convertView);
    }

    public final Context getContext() {
        return searchView.getContext();
    }

    /**
     * The screen this search box sits on: the simple class name of its activity, or null while
     * the view is not attached to one. Search analytics name the search source after it.
     */
    public final String getPage() {
        Activity activity = PageController.getActivity(getContext());
        return activity != null ? activity.getClass().getSimpleName() : null;
    }
}
