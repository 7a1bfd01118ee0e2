/*
 * Search screen for publications. onAttach takes the view-model factory from the books component,
 * and onBindingCreated needs it, so attach must come first. onBindingCreated gets or creates the
 * search view model, sets it up once with the filter from the arguments, starts its event and
 * background subscriptions, collects its state and effects for as long as the view lives, and
 * connects the search field. A dialog-router listener added at the end clears search focus when
 * its callback runs, and onDestroyView removes that listener again.
 */
package app.search;

import app.binding.PublicationsBinding;
import app.events.EventBus;
import app.callbacks.DeferredTask;
import app.catalog2.PublicationsSearchViewModel;
import app.di.BooksComponent;
import app.di.AppContainer;
import app.di.ComponentScope;
import app.dialogs.DialogRouterListener;
import app.events.CatalogItemsList;
import app.fragments.BaseBindingFragment;
import analytics3.ConsumerAdapter2;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsListView;
import com.evsanor.dravino.android.view.LoadingStatusView;
import com.evsanor.dravino.android.view.SearchView;

import io.reactivex.schedulers.Schedulers;

import kotlin.Function;
import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchFragment extends BaseBindingFragment<PublicationsBinding> {
    public static final int defaultMode;

    static  {
        defaultMode = 0;
    }

    public ViewModelProvider.Factory viewModelFactory;
    public SearchViewModel viewModel;
    /**
     * Created in the constructor with DismissCallback as its onDialogShown callback; added in
     * onBindingCreated and removed in onDestroyView.
     */
    public final DialogRouterListener dialogListener;

    /**
     * Ignores its fragment-manager, fragment and context arguments after null checks, and only
     * takes focus away from the search field.
     */
    final class DismissCallback extends Lambda implements Function3 {

        DismissCallback() {
            super(3);
        }


        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            FragmentManager fragmentManager = (FragmentManager) obj;
            Fragment fragment = (Fragment) obj2;
            Context context = (Context) obj3;
            Intrinsics.checkNotNullParameter(fragmentManager, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(fragment, "<anonymous parameter 1>");
            Intrinsics.checkNotNullParameter(context, "<anonymous parameter 2>");
            getBinding().searchView.dismissIfFocused();
            return Unit.INSTANCE;
        }

    }

    /**
     * The listener is built here, before any view exists; it reads the binding only when the
     * callback runs.
     */
    public SearchFragment(Bundle bundle) {
        super(bundle);
        DialogRouterListener listener = new DialogRouterListener();
        DismissCallback dismissCallback = new DismissCallback();
        listener.onDialogShown = dismissCallback;
        this.dialogListener = listener;
    }

    /**
     * Fetches the view-model factory that onBindingCreated needs; if onBindingCreated runs without
     * it, an exception is thrown.
     */
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        int scope = ComponentScope.START;
        this.viewModelFactory = ((BooksComponent) ComponentScope.Holder.instance.getComponent()).viewModelFactoryProvider.get();
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, PublicationsBinding> createBindingInflater() {
        return SearchBindingInflater.INSTANCE;
    }

    /**
     * Function reference to the binding's inflate. The declared signature string is metadata only;
     * invoke does the real work.
     */
    public static final class SearchBindingInflater extends FunctionReferenceImpl implements Function3 {
        public SearchBindingInflater() {
            super(3, PublicationsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/evsanor/dravino/android/publications/databinding/FragmentPublicationsSearchBinding;", 0);
        }

        public static final SearchBindingInflater INSTANCE = new SearchBindingInflater();

        /**
         * Inflates the layout without attaching, adds it to the parent itself when the flag is
         * true, then looks up the five required children one after another. All of them present
         * gives the binding; the first missing one ends in an exception naming its id.
         */
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            LayoutInflater layoutInflater = (LayoutInflater) obj;
            ViewGroup viewGroup = (ViewGroup) obj2;
            boolean booleanValue = (Boolean) obj3;
            Intrinsics.checkNotNullParameter(layoutInflater, "p0");
            View inflate = layoutInflater.inflate(R.layout.fragment_publications_search, viewGroup, false);
            if (booleanValue) {
                viewGroup.addView(inflate);
            }
            // Remembers the id of the view looked up last, for the error message.
            int i = R.id.search_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.search_container);
            if (frameLayout != null) {
                i = R.id.search_loading_status_view;
                LoadingStatusView loadingStatusView = (LoadingStatusView) ViewBindings.findChildViewById(inflate, R.id.search_loading_status_view);
                if (loadingStatusView != null) {
                    i = R.id.search_publications_container;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.search_publications_container);
                    if (frameLayout2 != null) {
                        i = R.id.search_publications_view;
                        PublicationsListView publicationsListView = (PublicationsListView) ViewBindings.findChildViewById(inflate, R.id.search_publications_view);
                        if (publicationsListView != null) {
                            i = R.id.search_search;
                            SearchView searchView = (SearchView) ViewBindings.findChildViewById(inflate, R.id.search_search);
                            if (searchView != null) {
                                // The root is cast to CoordinatorLayout, so the layout's root must
                                // be one.
                                return new PublicationsBinding((CoordinatorLayout) inflate, frameLayout, loadingStatusView, frameLayout2, publicationsListView, searchView);
                            }
                        }
                    }
                }
            }
            // Reached as soon as any lookup returns null; i then holds the id of that missing
            // view.
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Unregisters the dialog listener added in onBindingCreated. When there is no router fragment,
     * nothing is registered and nothing is removed.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RouterFragment routerFragment = getDialogRouter();
        if (routerFragment != null) {
            routerFragment.removeDialogListener(this.dialogListener);
        }
    }

    /**
     * Order matters here: the view model must be assigned before the search-field actions and the
     * collectors read it, and the dialog listener is added last.
     */
    @Override
    public final void onBindingCreated(PublicationsBinding viewBinding) {
        PublicationsBinding rootBinding = viewBinding;
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
            throw null;
        }
        ViewModelStore viewModelStore = getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "<get-viewModelStore>(...)");
        // The provider works on the fragment's ViewModelStore, so a recreated view gets back the
        // same view model instance.
        SearchViewModel searchViewModel = new ViewModelProvider(viewModelStore, factory).get(SearchViewModel.class);
        this.viewModel = searchViewModel;
        NewspaperFilter newspaperFilter = (NewspaperFilter) getArgs().getParcelable("filter");
        // No filter argument means a filter in mode All.
        if (newspaperFilter == null) {
            newspaperFilter = new NewspaperFilter(NewspaperFilter.FilterMode.All);
        }
        boolean onlyTitles = getArgs().getBoolean("onlyTitles", false);
        // A null filter marks a view model that has not been set up yet. The block therefore runs
        // once per view model, and a recreated view does not subscribe or start the background
        // work a second time.
        if (searchViewModel.filter == null) {
            searchViewModel.filter = newspaperFilter;
            // Free-only applies only when onlyTitles is requested and the catalog does not allow
            // all titles: onlyTitles true with allTitles false gives true, and allTitles true
            // gives false.
            searchViewModel.freeOnly = onlyTitles && !searchViewModel.appConfiguration.catalog.allTitles;
            PublicationsSearchViewModel publicationsSearchViewModel = searchViewModel.searchRepository;
            NewspaperFilter currentFilter = searchViewModel.currentFilter();
            Objects.requireNonNull(publicationsSearchViewModel);
            // The repository is given the view model's current filter so that both use the same
            // filter.
            publicationsSearchViewModel.currentFilter = currentFilter;
            if (AppContainer.getExistingInstance().getServiceFactory().isEnabled()) {
                // The filter is limited to the current services only when the service factory
                // reports that it is enabled.
                searchViewModel.currentFilter().setServices(CollectionsKt.toList(AppContainer.getExistingInstance().getServiceManager().getServices()));
            }
            CompositeDisposable compositeDisposable = searchViewModel.disposables;
            Flowable flow = EventBus.INSTANCE.listen(CatalogItemsList.class).observeOn(AndroidSchedulers.mainThread());
            LibraryController libraryController = new LibraryController(searchViewModel);
            // Catalog item lists from the event bus reach LibraryController on the main thread.
            // The subscription is held in the view model's disposables and not in the view's.
            compositeDisposable.add(flow.subscribe(new ConsumerAdapter2(libraryController, 8)));
            CompositeDisposable compositeDisposable2 = searchViewModel.disposables;
            SearchRunnable searchRunnable = new SearchRunnable(searchViewModel, 0);
            // SearchRunnable in mode 0 makes blocking calls, so it runs on the io scheduler; its
            // completion is delivered on the main thread.
            Completable completable = Completable.fromAction(searchRunnable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Runs as the completion callback once the background action has finished.
            DeferredTask deferredTask = new DeferredTask(searchViewModel, 2);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(deferredTask);
            completable.subscribe(observer);
            compositeDisposable2.add(observer);
        }
        SearchViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveData state = model.state;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Collects the state in the view lifecycle's scope, so collecting stops when the view is
        // destroyed even though the view model lives on.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InterestsObserver(viewLifecycleOwner, state, null, this));
        LiveData effects = model.effect;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
        // Effects are collected in the same view-bound way.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchBackCollector(viewLifecycleOwner2, effects, null, this));
        // Observed with the fragment itself as lifecycle owner; each emission only writes a log
        // line.
        model.searchResults.observe(this, new FunctionObserver(SearchObservingLogger.INSTANCE));
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.publications_start_section_spacing);
        rootBinding.publicationsList.setTopOffset(dimensionPixelOffset);
        // A vertical scroll of the list takes focus away from the search field.
        getBinding().publicationsList.getItemsRecycler().addOnScrollListener(new SearchScrollListener(this));
        SearchView searchView = getBinding().searchView;
        SearchViewModel model2 = this.viewModel;
        if (model2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Restores the view model's last query, so a recreated view shows the text that was
        // entered before.
        searchView.setText(model2.getLastQuery());
        searchView.requestSearchFocus();
        searchView.setListener(new SearchViewListener(this));
        searchView.setShowBackIcon(true);
        OnBackClick onBackClick = new OnBackClick(this);
        // Back and close both send Dismiss to the view model.
        searchView.setOnBackClickListener(onBackClick);
        OnClearClick onClearClick = new OnClearClick(this);
        searchView.setOnCloseClickListener(onClearClick);
        RouterFragment routerFragment = getDialogRouter();
        if (routerFragment != null) {
            routerFragment.addDialogListener(this.dialogListener);
        }
    }

    /**
     * Adapts a Kotlin function into a LiveData Observer. Equality and hash come from the wrapped
     * function, so two adapters around the same function compare equal.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        /**
         * Any object that is both an Observer and a FunctionAdapter counts as equal when its
         * delegate equals this function.
         */
        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                return false;
            }
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }
    }
}
