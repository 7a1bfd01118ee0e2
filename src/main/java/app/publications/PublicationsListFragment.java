/*
 * Shows a list of publications for a catalog filter passed in the fragment arguments.
 * onViewCreated obtains a BookSearchViewModel, sets it up once from the arguments, then wires its
 * filter data, search result and DalraVan LiveData to handlers and prepares the toolbar, filter
 * view and list view. setDisplayMode rebuilds the list from a successful search result, and
 * showPublications pushes the result's filter options into the toolbar, falling back to the base
 * class while no result has loaded. The view model outlives the view, while listView lives only
 * between onViewCreated and onDestroyView.
 */
package app.publications;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.Transformations;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.access.Resource;
import app.callbacks.ActionDialogClickListener;
import app.catalog.loader.IndexedConsumer;
import app.catalog.loader.IndexedSideEffectConsumer;
import app.catalog2.PublicationsSearchViewModel;
import app.di.BooksComponent;
import app.di.AppContainer;
import app.di.ComponentScope;
import app.events.CatalogItemsList;
import app.handlers2.CancelEditClickListener;
import app.home3.SessionRunnable;
import app.publications3.BookSearchViewModel;
import app.publications3.FilterDataSource;
import app.publications3.LoadDalraVanCoroutine;
import app.publications3.RetryRunnable;
import app.publications3.SearchResultBuilder;
import app.publications3.SearchResultMapper;
import app.publications3.SearchResultState;
import app.publications3.ServiceReadyHandler;
import app.ui.LoadingStatusBinder;
import app.ui.MainSection;

import bus.EventBus;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory;
import com.evsanor.dravino.android.publications.adapter.HubAdapter;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.publications.model.RegionsInfo;
import com.evsanor.dravino.android.publications.view.PublicationsFilterView;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;
import com.evsanor.dravino.android.publications.view.PublicationsListView;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;
import com.evsanor.dravino.android.view.LoadingStatusView;
import config.DalraVanConfigurationItem;
import filterbuttons.FilterItem;
import filterbuttons.LayoutMode;
import app.catalog4.Category;
import app.catalog4.CountryCount;
import app.catalog4.LanguageFilter;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import tracking.FilterTracker;
import ui.ext.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PublicationsListFragment extends ArticleOpener {
    public static final Companion Companion;
    /**
     * Non-null only while the view exists; handlers such as TopOffsetUpdater and setDisplayMode
     * null-check it because they can run after onDestroyView.
     */
    public PublicationsListView listView;
    /**
     * Kept on the fragment so the chosen layout mode is reapplied when the view is recreated.
     */
    public LayoutMode displayMode = LayoutMode.Grid;
    /**
     * Filled in onAttach, which runs before onViewCreated needs it to build the view model.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in onViewCreated; methods reading it, such as getTitle and showPublications, assume
     * the view has been created at least once.
     */
    public BookSearchViewModel viewModel;

    static {
        Companion = new Companion();
    }

    @Override
    public final FilterDataSource getPublicationsViewModel() {
        // Exposes the search view model to the base class as its filter data source.
        return this.viewModel;
    }

    @Override
    public final String getTitle() {
        return this.viewModel.title;
    }

    /** The service's images address, which the view model loads when the list starts. */
    @Override
    public final String getImagesUrl() {
        return this.viewModel.searchQuery;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        int scopeId = ComponentScope.START;
        // Takes the factory from the application's books component so onViewCreated can build the
        // view model.
        this.viewModelFactory = ((BooksComponent) ComponentScope.Holder.instance.getComponent()).viewModelFactoryProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_publications_list, viewGroup, false);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        this.listView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        // ViewModelProvider returns the same instance for this fragment's store across view
        // recreations, which is why the set-up below is guarded.
        this.viewModel = new ViewModelProvider(viewModelStore, factory).get(BookSearchViewModel.class);
        NewspaperFilter newspaperFilter = (NewspaperFilter) getArgs().getParcelable("filter");
        // Without a filter argument the view model is not set up here.
        if (newspaperFilter != null) {
            BookSearchViewModel bookSearchViewModel = this.viewModel;
            boolean haveIssues = getArgs().getBoolean("haveIssues");
            boolean onlyTitles = getArgs().getBoolean("onlyTitles");
            // Only the first filter sets up the view model
            if (bookSearchViewModel.filter == null) {
                bookSearchViewModel.filter = newspaperFilter;
                // Issues are shown when the argument asks for them, when paging is enabled or when
                // the list comes from a search; e.g. argument false, paging off and fromSearch
                // true gives TRUE.
                bookSearchViewModel.haveIssues = Boolean.valueOf(haveIssues || bookSearchViewModel.isPagingEnabled() || bookSearchViewModel.fromSearch);
                // Titles-only needs the argument and is always off for lists opened from a search.
                bookSearchViewModel.onlyTitles = Boolean.valueOf(onlyTitles && !bookSearchViewModel.fromSearch);
                PublicationsSearchViewModel publicationsSearchViewModel = bookSearchViewModel.searchModel;
                publicationsSearchViewModel.currentFilter = newspaperFilter;
                // The catalog event subscription is stored in the view model's disposables so it
                // lasts as long as the view model, not the view.
                bookSearchViewModel.disposables.add(EventBus.INSTANCE.listen(CatalogItemsList.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new IndexedSideEffectConsumer(new ServiceReadyHandler(bookSearchViewModel), 8)));
                if (bookSearchViewModel.isSearchMode()) {
                    // Search mode feeds searchData and marks it loading at once so observers show
                    // the loading state before results arrive.
                    bookSearchViewModel.subscribeToSearch(bookSearchViewModel.searchData);
                    bookSearchViewModel.searchData.setValue(new Resource.Loading<>());
                } else {
                    Pair<Service, String> serviceQuery = bookSearchViewModel.getServiceQuery();
                    Disposable disposable;
                    if (serviceQuery != null) {
                        MutableLiveData<Resource<SearchResultState>> liveData = new MutableLiveData<>();
                        // postValue seeds the new LiveData with a loading state delivered on the
                        // main thread; the loaded catalog page is then mapped into the same
                        // LiveData.
                        liveData.postValue(new Resource.Loading<>());
                        bookSearchViewModel.searchResult = liveData;
                        disposable = bookSearchViewModel.catalogLoader.load(serviceQuery).observeOn(AndroidSchedulers.mainThread()).subscribe(new IndexedConsumer(new SearchResultMapper(bookSearchViewModel, liveData), 6));
                    } else {
                        disposable = null;
                    }
                    if (disposable == null) {
                        // With no service query the result is derived from the search model's
                        // state, and the DalraVan data is loaded on the IO dispatcher inside the
                        // view model's scope, which is cancelled when the view model is cleared.
                        bookSearchViewModel.searchResult = Transformations.map(bookSearchViewModel.searchModel.resultState, new SearchResultBuilder(bookSearchViewModel));
                        BuildersKt.launch(ViewModelKt.getViewModelScope(bookSearchViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadDalraVanCoroutine(bookSearchViewModel, null));
                    }
                }
                CallbackCompletableObserver observer = new CallbackCompletableObserver(new RetryRunnable(bookSearchViewModel));
                // The session action runs on the computation scheduler and its completion callback
                // on the main thread; the observer is kept in the view model's disposables.
                new CompletableFromAction(new SessionRunnable(bookSearchViewModel, 1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                bookSearchViewModel.disposables.add(observer);
            }
        }
        // The view model is assigned and set up before this call, so the base class can use
        // getPublicationsViewModel().
        super.onViewModelReady();
        setDisplayMode(this.displayMode);
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and fresh ones are added on recreation without doubling up.
        this.viewModel.getFilterData().observe(getViewLifecycleOwner(), new FunctionObserver(new HubResultHandler(this)));
        LiveData<?> searchResult = this.viewModel.getSearchResult();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        searchResult.observe(viewLifecycleOwner, new FunctionObserver(new HubLoadedHandler(this)));
        LiveData<?> dalraVan = this.viewModel.dalraVan;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        dalraVan.observe(viewLifecycleOwner2, new FunctionObserver(new DalraVanInsertHandler(this)));
        // With the catalog enabled the toolbar filters are filled at once, without preselected
        // filters; before a result exists this goes to the base class.
        if (AppContainer.getExistingInstance().getAppConfiguration().catalog.enabled) {
            showPublications(null, false);
        }
        PublicationsListToolbar publicationsListToolbar = (PublicationsListToolbar) view.findViewById(R.id.publications_list_toolbar);
        setToolbar(publicationsListToolbar);
        setFilterView((PublicationsFilterView) view.findViewById(R.id.filter_view));
        this.listView = (PublicationsListView) view.findViewById(R.id.publications_list_view);
        PublicationsListView publicationsListView = this.listView;
        if (publicationsListView != null) {
            // Comparing with TRUE treats a null haveIssues, left when no filter argument was
            // given, as false.
            publicationsListView.setHaveIssues(Intrinsics.areEqual(this.viewModel.haveIssues, Boolean.TRUE));
        }
        PublicationsListView publicationsListView2 = this.listView;
        if (publicationsListView2 != null) {
            publicationsListView2.setListener(new PublicationsListListener(this));
        }
        boolean searchVisible = true;
        // With in-category search disabled, a filter key starting with category. hides the icon;
        // the details-search flag below can hide it for every key.
        if (!view.getResources().getBoolean(R.bool.publications_toolbar_show_search_in_categories)) {
            NewspaperFilter filter = this.viewModel.searchModel.currentFilter;
            // Category, language, country and book listings hide the search icon
            if (StringsKt.startsWith(filter.key, "category.", false) || StringsKt.startsWith(filter.key, "language.", false) || StringsKt.startsWith(filter.key, "country.", false) || StringsKt.startsWith(filter.key, "books.", false)) {
                searchVisible = false;
            }
        }
        if (!view.getResources().getBoolean(R.bool.publications_details_search_enabled)) {
            searchVisible = false;
        }
        publicationsListToolbar.setSearchIconVisible(searchVisible);
        // The top offset is applied only once the toolbar has been laid out.
        ViewExtensionsKt.doWhenLaidOut(publicationsListToolbar, new TopOffsetUpdater(this));
        publicationsListToolbar.setOnBackClickListener(new BackClickHandler(this));
        LoadingStatusView loadingStatusView = (LoadingStatusView) view.findViewById(R.id.publications_list_loading_status_view);
        if (loadingStatusView != null) {
            View button = loadingStatusView.getButton();
            if (button != null) {
                button.setOnClickListener(new CancelEditClickListener(this, 10));
            }
        }
        // The toolbar's current filter listener is captured before the details listener is
        // installed, and is passed on to HubToolbarListener.
        PublicationsToolbar.FilterSelectionListener listener = publicationsListToolbar.getListener();
        publicationsListToolbar.setDetailsListener(new HubToolbarListener(this, listener));
    }

    /**
     * Stores the layout mode and, when the view exists and the search result has finished loading,
     * rebuilds the list and loading status from that result; with no view, no result or a loading
     * result only the mode is stored.
     */
    public final void setDisplayMode(LayoutMode layoutMode) {
        this.displayMode = layoutMode;
        View view = getView();
        BookSearchViewModel bookSearchViewModel = this.viewModel;
        Resource<SearchResultState> resource = (Resource<SearchResultState>) bookSearchViewModel.getSearchResult().getValue();
        if (view != null && resource != null && !(resource instanceof Resource.Loading)) {
            if (resource instanceof Resource.Success) {
                PublicationsListView publicationsListView = this.listView;
                RecyclerView itemsRecycler;
                RecyclerView.Adapter<?> adapter;
                if (publicationsListView != null && (itemsRecycler = publicationsListView.getItemsRecycler()) != null) {
                    adapter = itemsRecycler.getAdapter();
                } else {
                    adapter = null;
                }
                ListAdapter<?, ?> hubAdapter;
                if (adapter instanceof HubAdapter) {
                    hubAdapter = (HubAdapter) adapter;
                } else {
                    hubAdapter = null;
                }
                Iterable<?> currentItems;
                Collection<Object> items;
                // Current adapter items are kept except those of type 16, so the rebuilt list
                // keeps them between the DalraVan entry and the newspapers.
                if (hubAdapter != null && (currentItems = hubAdapter.getCurrentList()) != null) {
                    items = new ArrayList<>();
                    for (Object item : currentItems) {
                        if (((HubItemView) item).getType() != 16) {
                            items.add(item);
                        }
                    }
                } else {
                    items = new ArrayList<>();
                }
                Resource.Success<SearchResultState> success = (Resource.Success<SearchResultState>) resource;
                SearchResultState searchResultState = success.getData();
                DalraVanConfigurationItem dalraVanConfigurationItem;
                if (searchResultState != null) {
                    dalraVanConfigurationItem = searchResultState.dalraVanConfiguration;
                } else {
                    dalraVanConfigurationItem = null;
                }
                List dalraVanItems;
                if (dalraVanConfigurationItem != null) {
                    dalraVanItems = CollectionsKt.listOf(new HubItemView.DalraVan(dalraVanConfigurationItem));
                } else {
                    dalraVanItems = null;
                }
                // Final order is the optional DalraVan item, the kept adapter items, then the
                // result's newspapers; e.g. adapter items [type 16, B, C], a DalraVan
                // configuration and newspapers [N1, N2] give [DalraVan, B, C, N1, N2].
                List withDalraVan = CollectionsKt.plus(dalraVanItems == null ? CollectionsKt.emptyList() : dalraVanItems, items);
                SearchResultState searchResultState2 = success.getData();
                List resultItems;
                // A missing state or newspaper list counts as empty.
                if (searchResultState2 == null || (resultItems = searchResultState2.newspapers) == null) {
                    resultItems = CollectionsKt.emptyList();
                }
                List allItems = CollectionsKt.plus(withDalraVan, resultItems);
                PublicationsListView publicationsListView2 = this.listView;
                if (publicationsListView2 != null) {
                    BookSearchViewModel bookSearchViewModel2 = this.viewModel;
                    String listTitle = bookSearchViewModel2.listTitle;
                    publicationsListView2.setItems(allItems, listTitle, bookSearchViewModel2.searchModel.currentFilter.name);
                }
                FilterTracker.Companion tracker = FilterTracker.Companion;
                FragmentActivity activity = requireActivity();
                // The current filter is tracked on every successful rebuild, not only the first.
                tracker.track(activity, this.viewModel.searchModel.currentFilter, null);
                // A popup is shown only when the combined list is empty and the caller set
                // showPopupOnMissingContent; it cannot be cancelled, so the user must press OK.
                if (allItems.isEmpty() && getArgs().getBoolean("showPopupOnMissingContent", false)) {
                    new AlertDialog.Builder(requireActivity()).setCancelable(false).setMessage(getString(R.string.deeplink_content_not_found)).setPositiveButton(requireActivity().getString(R.string.btn_ok), new ActionDialogClickListener(this, 2)).show();
                }
            }
            SearchResultState searchResultState3 = resource.getData();
            // Runs for success and error results alike, but only for the first page: a state with
            // offset 20 leaves the loading status view unchanged.
            if (searchResultState3 != null && searchResultState3.offset == 0) {
                LoadingStatusBinder.bind(resource, (LoadingStatusView) view.findViewById(R.id.publications_list_loading_status_view), null);
            }
        }
    }

    /**
     * Passes the current result's filter options to the toolbar; while no result exists or it is
     * still loading, the base class handles the call instead.
     */
    @Override
    public final void showPublications(List<? extends FilterItem> selectedFilters, boolean showFilters) {
        BookSearchViewModel bookSearchViewModel = this.viewModel;
        Resource<SearchResultState> resource = (Resource<SearchResultState>) bookSearchViewModel.getSearchResult().getValue();
        if (resource == null || (resource instanceof Resource.Loading)) {
            super.showPublications(selectedFilters, showFilters);
            return;
        }
        SearchResultState state = resource.getData();
        if (state != null) {
            PublicationsToolbar publicationsToolbar = this.toolbar;
            if (publicationsToolbar != null) {
                FilterDataSource dataSource = getPublicationsViewModel();
                NewspaperFilter filter = state.filter;
                List<CountryCount> countries = state.countries;
                List<Category> categories = state.categories;
                List<LanguageFilter> languages = state.languages;
                RegionsInfo regionsInfo = state.regions;
                // When filters are not to be shown the selection is dropped, so the toolbar gets
                // null.
                if (!showFilters) {
                    selectedFilters = null;
                }
                Fragment parentFragment = getParentFragment();
                Bundle arguments;
                // The parent counts as home when its arguments merely contain the IS_HOME key,
                // whatever its value; then the section is HOME, otherwise EXPLORE.
                boolean isHome = parentFragment != null && (arguments = parentFragment.getArguments()) != null && arguments.containsKey("IS_HOME");
                MainSection section = isHome ? MainSection.HOME : MainSection.EXPLORE;
                List<Category> selectedCategories = state.customCategories;
                List<BookCategory> bookCategories = state.bookCategories;
                // Null book categories are passed as an empty list.
                publicationsToolbar.updateFilters(dataSource, filter, countries, categories, languages, regionsInfo, (List) selectedFilters, section, selectedCategories, bookCategories == null ? CollectionsKt.emptyList() : bookCategories, state.hideFilters);
            }
        }
    }

    @Override
    public final void refreshContent() {
    }

    /**
     * Holds no members; Companion is the single instance created in the static block.
     */
    public static final class Companion {
    }
}
