/*
 * Backs an onboarding screen where the user picks publications. loadSections builds a headed list
 * into sectionsLiveData: subscribed newspapers first, then configured catalog sections. A shared
 * set stops any newspaper from appearing twice. Loaders get callbacks such as
 * ReloadSectionsCallback that run loadSections again when data arrives, so the list is rebuilt
 * from scratch on each pass. toggleFavorite changes selectedNewspapers at once, sends the change
 * to the server and rolls it back on failure. updateBottomBarState derives the bottom bar from
 * screenState, editMode, the selection and whether sections have data. onCleared sets isCleared,
 * which late callbacks check before touching LiveData.
 */
package app.publications4;

import timber.log.Timber;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import io.reactivex.Completable;
import androidx.lifecycle.Transformations;
import app.access.ErrorAction;
import app.access.ErrorEvent;
import app.access.Resource;
import app.access.ResourceProvider;
import app.access.ResourceUtilsKt;
import app.catalog2.NewspapersLoader;
import app.catalog2.ItemsLoader;
import app.catalog2.NewspaperFilterCache;
import app.catalog2.PublicationsSearchViewModel;
import app.catalog4.Category;
import app.catalog6.MyNewspapersRepository;
import app.common.AppSession;
import app.di.AppContainer;
import app.mode.OemOnboardingItem;
import app.mode.OnboardingNavigation;
import app.mode.PublicationsMode;
import app.mode.ViewState;

import analytics3.ConsumerAdapter;
import io.reactivex.schedulers.Schedulers;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.CidFilter;
import com.evsanor.dravino.android.publications.model.PubHubConfiguration;
import com.evsanor.dravino.android.publications.model.PubHubConfigurationKt;
import com.evsanor.dravino.android.publications.model.Section;
import com.evsanor.dravino.android.publications.model.Sort;
import com.evsanor.dravino.android.publications.model.SubConfig;
import com.evsanor.dravino.android.publications.model.Type;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class PublicationsViewModel extends ViewModel {
    /**
     * Holds Loading, Error, or Success with the full item list, Top header included.
     */
    public final MutableLiveData<Resource<List<OemOnboardingItem<?>>>> sectionsLiveData;
    public final MutableLiveData<ViewState> bottomBarState;
    /**
     * The search result state mapped through NewspaperListMapper to newspaper rows. As a
     * Transformations.map result, it updates only while observed.
     */
    public final LiveData searchResultsFlow;
    public final MutableLiveData<PublicationsMode> screenState;
    public final MutableLiveData<OnboardingNavigation> navigationEvents;
    public final ResourceProvider resources;
    /**
     * Holds the favourite-update subscriptions. It is cleared in onCleared so pending requests
     * stop.
     */
    public final CompositeDisposable disposables;
    public final NewspapersLoader subscribedPublications;
    public final ItemsLoader categoriesState;
    /**
     * One cache serves both the current service's my-newspapers filter and every section filter.
     * resetState clears it.
     */
    public final NewspaperFilterCache newspaperLoader;
    public final PublicationsSearchViewModel searchState;
    public final MutableLiveData<ErrorEvent> dialogEvents;
    /**
     * Receives a newspaper once its favourite request completes, or after a failure restored its
     * selection.
     */
    public final MutableLiveData<Publication2> newspaperUpdates;
    /**
     * Only "MODE_EDIT_PUBLICATIONS" and "MODE_EDIT_INTERESTS" count as edit mode. Any other value,
     * including null, does not.
     */
    public String editMode;
    public String selectedCategory;
    /**
     * The current selection, changed before the server confirms. Duplicates follow Publication2
     * equality.
     */
    public final HashSet<Publication2> selectedNewspapers;
    /**
     * Set first in onCleared. DeferredTask and the favourite error handler check it before posting
     * anything.
     */
    public boolean isCleared;

    public PublicationsViewModel(ResourceProvider resourcesManager) {
        super();
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        this.resources = resourcesManager;
        this.disposables = new CompositeDisposable();
        this.subscribedPublications = new NewspapersLoader();
        this.newspaperLoader = new NewspaperFilterCache(null);
        this.searchState = new PublicationsSearchViewModel(false, false, 17);
        this.categoriesState = new ItemsLoader();
        this.sectionsLiveData = new MutableLiveData<>();
        this.searchResultsFlow = Transformations.map(this.searchState.resultState, NewspaperListMapper.INSTANCE);
        this.newspaperUpdates = new MutableLiveData<>();
        this.dialogEvents = new MutableLiveData<>();
        this.screenState = new MutableLiveData<>();
        this.bottomBarState = new MutableLiveData<>();
        this.navigationEvents = new MutableLiveData<>();
        this.selectedNewspapers = new HashSet<>();
    }

    // Adds a header and the newspapers not shown yet; returns whether the filter is still loading.
    public static boolean appendFilteredNewspapers(PublicationsViewModel viewModel, List<OemOnboardingItem<?>> items, Set<Publication2> seenPublications, NewspaperFilter filter) {
        Resource<List<Publication2>> resource;
        // The active service is looked up on every call. With none, nothing loads, resource stays
        // null and that null decides the returned flag.
        Service service = AppContainer.getExistingInstance().getServiceManager().getActiveService();
        Objects.requireNonNull(viewModel);
        if (service != null) {
            filter.setService(service);
            // The filter carries the service set just above, and the cache answers with whatever
            // resource it holds for that filter right now.
            resource = viewModel.newspaperLoader.load(filter, new HubFragment(viewModel));
            List<Publication2> data = resource != null ? resource.getData() : null;
            if (data == null) {
                data = CollectionsKt.emptyList();
            }
            List<Publication2> newNewspapers = new ArrayList<>();
            for (Publication2 publication : data) {
                // Skips newspapers already shown in earlier lists. For example, if A, B and C come
                // back and A was already listed, only B and C are added under a new header. If
                // every entry was seen, no header is added.
                if (!seenPublications.contains(publication)) {
                    newNewspapers.add(publication);
                }
            }
            if (!newNewspapers.isEmpty()) {
                seenPublications.addAll(newNewspapers);
                // Only Featured filters get the recommended subtitle. Other filters use an empty
                // one.
                String string2 = filter.mode == NewspaperFilter.FilterMode.Featured ? viewModel.resources.getString2(com.evsanor.eldoradonewstimes.android.R.string.oem_recommended_newspaper_header) : "";
                // The check is on the list passed in, which is sectionItems in loadSections. So
                // the first section that adds anything gets a Big header and later ones get
                // Normal.
                OemOnboardingItem.HeaderType headerType = items.isEmpty() ? OemOnboardingItem.HeaderType.Big : OemOnboardingItem.HeaderType.Normal;
                items.add(new OemOnboardingItem.TextHeaderItem(filter.title, string2, headerType));
                for (Publication2 publication2 : newNewspapers) {
                    items.add(new OemOnboardingItem.NewspaperItem(publication2));
                }
            }
        } else {
            resource = null;
        }
        // The loading flag lets loadSections stop at the first section still waiting for data.
        return ResourceUtilsKt.isLoading(resource);
    }

    @Override
    public final void onCleared() {
        // Set before disposal, so callbacks that run during or after teardown see the model as
        // cleared.
        this.isCleared = true;
        this.disposables.clear();
        this.searchState.dispose();
        resetState();
    }

    public final void resetState() {
        // Returns every loader to Idle and drops its pending work, so the next loadSections starts
        // new requests.
        this.newspaperLoader.reset();
        ItemsLoader itemsLoader = this.categoriesState;
        // The categories gate is cleared and its loading flag dropped together with the Idle
        // result, so requestItems can start over.
        itemsLoader.gate.clear();
        itemsLoader.result = new Resource.Idle();
        itemsLoader.loading = false;
        NewspapersLoader subscribedPublications = this.subscribedPublications;
        subscribedPublications.disposables.clear();
        subscribedPublications.newspapersState = new Resource.Idle();
        subscribedPublications.pending = false;
        this.searchState.dispose();
    }

    public final void onBackPressed() {
        // In search mode, Back cancels and clears the search, returns to the publications list and
        // stays on the screen.
        if (this.screenState.getValue() == PublicationsMode.PublicationsSearch) {
            PublicationsSearchViewModel publicationsSearchViewModel = this.searchState;
            publicationsSearchViewModel.cancelSearch();
            publicationsSearchViewModel.clearResults();
            this.screenState.setValue(PublicationsMode.Publications);
            updateBottomBarState();
            return;
        }
        boolean inactive = this.bottomBarState.getValue() instanceof ViewState.Inactive;
        // Leaving the screen sends a Finish event that carries whether the bottom bar was
        // Inactive.
        this.navigationEvents.setValue(new OnboardingNavigation.Finish("DESTINATION_SCREEN_BACK", inactive));
    }

    public final void toggleFavorite(final boolean favorite, final Publication2 newspaper) {
        Service service = AppSession.getCurrentService();
        if (service == null) {
            return;
        }
        // The prior membership is captured before the change, so the error handler can restore it
        // exactly. The direction of the toggle comes from this membership; favorite only travels
        // to the retry.
        final boolean contains = this.selectedNewspapers.contains(newspaper);
        boolean select = !contains;
        if (select) {
            this.selectedNewspapers.add(newspaper);
        } else {
            this.selectedNewspapers.remove(newspaper);
        }
        // The bottom bar reflects the new selection at once, before the server answers.
        updateBottomBarState();
        // The request runs on the io scheduler and results return on the main thread, where
        // LiveData.setValue must be called.
        Completable completable = new MyNewspapersRepository().updateMyNewspaper(service, newspaper, select).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // A kind 0 task posts the newspaper to newspaperUpdates on success unless the model is
        // cleared.
        DeferredTask onComplete = new DeferredTask(this, newspaper, 0);
        // Restores the previous selection and offers a retry when the request fails.
        final class ErrorHandler extends Lambda implements Function1 {
            ErrorHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Throwable error = (Throwable) obj;
                // A failure that arrives after onCleared is dropped without touching state.
                if (!PublicationsViewModel.this.isCleared) {
                    Timber.Forest.d(error);
                    PublicationsViewModel publicationsViewModel = PublicationsViewModel.this;
                    Publication2 newspaper2 = newspaper;
                    // Puts the selection back to what it was before the toggle. For example, a
                    // newspaper that was selected is re-added after a failed deselect.
                    if (contains) {
                        publicationsViewModel.selectedNewspapers.add(newspaper2);
                    } else {
                        publicationsViewModel.selectedNewspapers.remove(newspaper2);
                    }
                    PublicationsViewModel publicationsViewModel2 = PublicationsViewModel.this;
                    publicationsViewModel2.newspaperUpdates.setValue(newspaper);
                    PublicationsViewModel.this.updateBottomBarState();
                    PublicationsViewModel publicationsViewModel3 = PublicationsViewModel.this;
                    boolean retryFavorite = favorite;
                    Publication2 newspaper3 = newspaper;
                    // The retry action is built with the same favorite flag and newspaper as the
                    // original call.
                    AllResultsObserver allResultsObserver = new AllResultsObserver(publicationsViewModel3, retryFavorite, newspaper3);
                    // Shows an error dialog with two actions. Retry runs the observer built above,
                    // and cancel has no action.
                    publicationsViewModel3.dialogEvents.setValue(new ErrorEvent(publicationsViewModel3.resources.getString2(com.evsanor.eldoradonewstimes.android.R.string.error_dialog_title), publicationsViewModel3.resources.getString2(com.evsanor.eldoradonewstimes.android.R.string.error_contacting_server), new ErrorAction(publicationsViewModel3.resources.getString2(com.evsanor.eldoradonewstimes.android.R.string.btn_retry), allResultsObserver), new ErrorAction(publicationsViewModel3.resources.getString2(com.evsanor.eldoradonewstimes.android.R.string.btn_cancel), null)));
                }
                return Unit.INSTANCE;
            }
        }
        ErrorHandler function1 = new ErrorHandler();
        Disposable disposable = completable.subscribe(onComplete, new ConsumerAdapter(function1, 4));
        // Registered so that onCleared disposes the request if it is still running.
        this.disposables.add(disposable);
    }

    public final void loadSections() {
        Resource<List<Publication2>> newspapersResource;
        Resource<List<Publication2>> subscribedResource;
        boolean sectionLoading;
        // Every publication already listed goes into this set. It is shared by the subscribed list
        // and all sections, so none repeats.
        HashSet hashSet = new HashSet();
        ArrayList items = new ArrayList();
        Service service = AppSession.getCurrentService();
        // Stays true when the section loop stops at a loading section. If every section finishes,
        // it takes the subscribed list's loading state instead.
        boolean sectionsLoading = true;
        if (service != null) {
            NewspaperFilter filter = NewspaperFilterFactory.forServices(CollectionsKt.mutableListOf(new Service[]{service}));
            // Only the loading state of this my-newspapers load is used. While it loads, the
            // screen shows Loading even if other items are ready.
            newspapersResource = this.newspaperLoader.load(filter, new MyNewspapersCallback(this));
        } else {
            newspapersResource = null;
        }
        boolean isNewspapersLoading = newspapersResource instanceof Resource.Loading;
        if (AppSession.getCurrentService() != null) {
            subscribedResource = this.subscribedPublications.loadNewspapers(new SubscriptionsCallback(this));
            List<Publication2> data = subscribedResource.getData();
            if (data == null) {
                data = CollectionsKt.emptyList();
            }
            List subscribedPublications = data;
            // When subscriptions exist, they get a Big header and are added first, ahead of every
            // catalog section.
            if (!subscribedPublications.isEmpty()) {
                hashSet.addAll(subscribedPublications);
                String string2 = this.resources.getString2(com.evsanor.eldoradonewstimes.android.R.string.oem_subscribed_newspapers_header);
                items.add(new OemOnboardingItem.TextHeaderItem(string2, "", OemOnboardingItem.HeaderType.Big));
                Iterator it = subscribedPublications.iterator();
                while (it.hasNext()) {
                    items.add(new OemOnboardingItem.NewspaperItem((Publication2) it.next()));
                }
            }
        } else {
            subscribedResource = null;
        }
        boolean isLoadingSubscribedPublications = ResourceUtilsKt.isLoading(subscribedResource);
        List<Section> items2 = PubHubConfiguration.Companion.getPubHubConfiguration().getItems();
        ArrayList configuredSections = new ArrayList();
        for (Object obj : items2) {
            // Only All, Categories, TopMagazines and TopNewspapers sections are kept. Other
            // configured types are ignored.
            if (CollectionsKt.listOf(new Type[]{Type.All, Type.Categories, Type.TopMagazines, Type.TopNewspapers}).contains(((Section) obj).getType())) {
                configuredSections.add(obj);
            }
        }
        // With no usable configured section, one default All section sorted by Order is used.
        List sections = configuredSections.isEmpty()
                ? CollectionsKt.listOf(new Section(null, null, Sort.Order, false, null, null, false, null, false, false, false, false, null, 8187, null))
                : configuredSections;
        ArrayList sectionItems = new ArrayList();
        Iterator it2 = sections.iterator();
        // Sections are added in order until one of them is still loading.
        do {
            if (!it2.hasNext()) {
                sectionsLoading = isLoadingSubscribedPublications;
                break;
            }
            Section section = (Section) it2.next();
            NewspaperFilter.SortType newspaperSort = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
            switch (section.getType()) {
                case All: {
                    NewspaperFilter filter = NewspaperFilterFactory.all();
                    CidFilter cidFilter = section.getCidFilter();
                    CidFilter.Cid cid = cidFilter instanceof CidFilter.Cid ? (CidFilter.Cid) cidFilter : null;
                    // A Cid filter's comma list is split into separate ids, so "a,b" becomes [a,
                    // b]. Any other filter type gives an empty list.
                    filter.cids = cid == null ? CollectionsKt.emptyList() : StringsKt.split(cid.getCid(), new String[]{","}, false, 0);
                    filter.setSortType(newspaperSort);
                    String title = section.getTitle();
                    if (title == null) {
                        title = "";
                    }
                    filter.title = title;
                    filter.isOnboarding = true;
                    filter.isOnboardingSection = true;
                    sectionLoading = appendFilteredNewspapers(this, sectionItems, hashSet, filter);
                    break;
                }
                case Categories: {
                    ItemsLoader itemsLoader = this.categoriesState;
                    // The callback runs loadSections again once categories change, so this pass
                    // reads whatever the loader holds now.
                    itemsLoader.requestItems(new ReloadSectionsCallback(this));
                    List<Category> categories = (List) itemsLoader.result.getData();
                    sectionLoading = itemsLoader.result instanceof Resource.Loading;
                    if (categories != null && !categories.isEmpty()) {
                        NewspaperFilter.SortType newspaperSort2 = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
                        SubConfig subConfig = section.getSubConfig();
                        // A sort in the sub-configuration sets how newspapers sort inside each
                        // category; otherwise the section's sort is used. The order of the
                        // categories themselves always follows the section's sort.
                        NewspaperFilter.SortType categorySort = (subConfig == null || subConfig.getSort() == null) ? null : PubHubConfigurationKt.toNewspaperFilterSortType(subConfig.getSort());
                        if (categorySort == null) {
                            categorySort = newspaperSort2;
                        }
                        Iterator<Category> it3 = NewspaperFilterFactory.sortCategories(categories, newspaperSort2).iterator();
                        do {
                            if (!it3.hasNext()) {
                                break;
                            }
                            NewspaperFilter filter4 = NewspaperFilterFactory.forCategory(it3.next(), categorySort);
                            filter4.isOnboarding = true;
                            filter4.isOnboardingSection = true;
                            // Each category gets its own filter and header. The loop stops at the
                            // first category still loading, which also ends the outer loop.
                            sectionLoading = appendFilteredNewspapers(this, sectionItems, hashSet, filter4);
                        } while (!sectionLoading);
                    }
                    break;
                }
                case TopMagazines: {
                    NewspaperFilter filter3 = NewspaperFilterFactory.topMagazines(newspaperSort);
                    filter3.isOnboarding = true;
                    filter3.isOnboardingSection = true;
                    sectionLoading = appendFilteredNewspapers(this, sectionItems, hashSet, filter3);
                    break;
                }
                case TopNewspapers: {
                    NewspaperFilter filter2 = NewspaperFilterFactory.topNewspapers(newspaperSort);
                    filter2.isOnboarding = true;
                    filter2.isOnboardingSection = true;
                    sectionLoading = appendFilteredNewspapers(this, sectionItems, hashSet, filter2);
                    break;
                }
                default:
                    sectionLoading = false;
                    break;
            }
        } while (!sectionLoading);
        // Section rows follow the subscribed rows.
        items.addAll(sectionItems);
        // Loading is shown while the my-newspapers load or any list is pending. If everything
        // finished with no items, the server error is shown. Otherwise Success is shown, with any
        // rows found so far under a Top header at index 0, even when later sections are still
        // loading.
        if (isNewspapersLoading || items.size() <= 0) {
            sectionsLiveData.setValue(isNewspapersLoading || isLoadingSubscribedPublications || sectionsLoading ? new Resource.Loading(null, 3) : new Resource.Error(this.resources.getString2(com.evsanor.eldoradonewstimes.android.R.string.error_contacting_server), true, null, false, 28));
        } else {
            String string22 = this.resources.getString2(com.evsanor.eldoradonewstimes.android.R.string.oem_onboarding_header);
            items.add(0, new OemOnboardingItem.TextHeaderItem(string22, "", OemOnboardingItem.HeaderType.Top));
            sectionsLiveData.setValue(new Resource.Success(items, false));
        }
        // This runs after sectionsLiveData is set, because the bottom bar depends on whether
        // sections now have data.
        updateBottomBarState();
    }

    public final void updateBottomBarState() {
        boolean isEditMode = true;
        boolean hasSelection = false;
        PublicationsMode mode = this.screenState.getValue();
        boolean hasData = ResourceUtilsKt.hasData(this.sectionsLiveData.getValue());
        if (!Intrinsics.areEqual(this.editMode, "MODE_EDIT_PUBLICATIONS") && !Intrinsics.areEqual(this.editMode, "MODE_EDIT_INTERESTS")) {
            isEditMode = false;
        }
        ViewState active;
        // The bar is Idle unless the publications list is showing and has data. Otherwise it is
        // Active with a selection and Inactive without one, each carrying the edit-mode flag.
        if (mode == PublicationsMode.Publications && hasData) {
            switch (mode) {
                case Publications:
                    hasSelection = !this.selectedNewspapers.isEmpty();
                    break;
                default:
                    break;
            }
            if (hasSelection) {
                active = new ViewState.Active(isEditMode);
            } else {
                active = new ViewState.Inactive(isEditMode);
            }
        } else {
            active = ViewState.Idle.instance;
        }
        // The value is posted only when it changes, so observers see no repeated equal states.
        if (!Intrinsics.areEqual(active, this.bottomBarState.getValue())) {
            this.bottomBarState.setValue(active);
        }
    }
}
