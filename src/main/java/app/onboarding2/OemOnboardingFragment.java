/*
 * Controller for the onboarding publication-picker screen. onCreateView inflates the layout and
 * sets up a browse grid and a search grid. It also wires the toolbar, search field and continue
 * button, then gets PublicationsViewModel from this fragment's ViewModelStore and observes its
 * LiveData. Section and search results go through applyResults into submitItems, which creates or
 * refills the OnboardingAdapter of the matching grid; single-publication changes go through
 * updatePublicationCell. The view model is configured and subscribed to EventBus only while its
 * selectedCategory is null, so a retained instance keeps its state when the view is rebuilt.
 * Methods that read viewModel throw until onCreateView has assigned it.
 */
package app.onboarding2;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.access.ConsumerAdapter;
import app.access.Resource;
import app.access.ResourceUtilsKt;
import app.accounts.settings.SettingsConsumer;
import app.analytics2.ArticleToolsConsumer;
import app.analytics2.DelegatingConsumer;
import app.di3.AppBootstrap;
import app.di3.AppComponent;
import app.di3.Component;
import app.events.CatalogItems;
import app.events.CatalogItemsList;
import app.events.CatalogWrapper;
import app.events.ServicePair;
import app.fragments.BaseController;
import app.handlers2.CancelEditClickListener;
import app.handlers2.ContinueClickListener;
import app.home3.ActionClickListener;
import app.mode.OemOnboardingItem;
import app.mode.PublicationsMode;
import app.mode.ViewState;
import app.press.PublicationSelectionBinder;
import app.publications4.CatalogItemsHandler;
import app.publications4.CatalogItemsListHandler;
import app.publications4.CatalogWrapperHandler;
import app.publications4.PublicationsViewModel;
import app.publications4.ServicePairHandler;
import app.ui.ViewStateBinder;

import androidx.core.view.ViewCompat;

import device.DeviceUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.oem.onboarding.view.PublicationsHeaderView;
import com.evsanor.dravino.android.onboarding.PublicationCell;
import com.evsanor.dravino.android.view.LoadingStatusView;
import com.evsanor.dravino.android.view.SearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.collections.EmptyList;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import com.google.android.material.animation.ArgbEvaluatorCompat;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

import theme.ThemeUtils;

import app.events.EventBus;

import wj.OnboardingAdapter;
import adapters.OnboardingSelectionBinder;

public final class OemOnboardingFragment extends BaseController {
    public static final Companion companion = new Companion();
    /**
     * Browse grid. findGridView finds it again by id instead of reading this field.
     */
    public RecyclerView gridView;

    public RecyclerView searchGridView;

    public AppBarLayout appBar;

    public Toolbar toolbar;

    public View searchButton;

    /**
     * Shown only in search mode. Several listeners read it later, and each tolerates null.
     */
    public SearchView searchView;

    public View continueButtonContainer;

    public Button continueButton;

    public LoadingStatusView loadingStatusView;

    /**
     * Taken from the app component in onCreateView. If it is still null there, onCreateView throws
     * instead of building the view model.
     */
    public ViewModelProvider.Factory viewModelProvider;

    /**
     * Assigned in onCreateView. The listeners and observers built there read it when they fire, so
     * none of them can run usefully before this assignment.
     */
    public PublicationsViewModel viewModel;

    public OemOnboardingFragment() {}

    @Override
    public final boolean handleBack() {
        PublicationsViewModel publicationsViewModel = this.viewModel;
        if (publicationsViewModel != null) {
            publicationsViewModel.onBackPressed();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater lInflater, ViewGroup container, Bundle savedInstanceState) {
        int hPad;
        Intrinsics.checkNotNullParameter(lInflater, "inflater");
        // Without a component the field keeps its previous value. On a first view creation that
        // value is null, and the factory check further down throws.
        Component component = AppBootstrap.accessor.get();
        if (component != null) {
            this.viewModelProvider = ((AppComponent) component).viewModelFactoryProvider.get();
        }

        View view = lInflater.inflate(R.layout.oem_onboarding, container, false);
        Intrinsics.checkNotNull(view);
        RecyclerView grid = (RecyclerView) view.findViewById(R.id.oem_onboarding_grid);
        RecyclerView searchGrid = (RecyclerView) view.findViewById(R.id.oem_onboarding_grid_search);
        Toolbar toolBar = (Toolbar) view.findViewById(R.id.oem_onboarding_toolbar);
        this.gridView = grid;
        this.searchGridView = searchGrid;
        this.appBar = (AppBarLayout) view.findViewById(R.id.oem_onboarding_appbar);
        this.toolbar = (Toolbar) view.findViewById(R.id.oem_onboarding_toolbar);
        this.searchButton = view.findViewById(R.id.oem_onboarding_search_button);
        this.searchView = (SearchView) view.findViewById(R.id.oem_onboarding_search_view);
        this.continueButtonContainer = view.findViewById(R.id.oem_onboarding_continue_button_container);
        this.continueButton = (Button) view.findViewById(R.id.oem_onboarding_continue_button);
        this.loadingStatusView = (LoadingStatusView) view.findViewById(R.id.oem_onboarding_loading_status_view);

        int hPad2 = view.getResources().getDimensionPixelOffset(R.dimen.oem_onboarding_grid_horizontal_padding);
        // The toolbar's content inset is the grid padding plus the cell padding, so the title
        // lines up with the cell content. For example, 16px and 8px give a 24px inset. The search
        // view gets the same right padding.
        hPad = view.getResources().getDimensionPixelOffset(R.dimen.oem_onboarding_grid_cell_horizontal_padding) + hPad2;
        toolBar.setContentInsetsAbsolute(hPad, 0);
        // Horizontal padding is zeroed so the content inset alone sets the title's horizontal
        // position.
        toolBar.setPadding(0, toolBar.getPaddingTop(), 0, toolBar.getPaddingBottom());

        SearchView searchView = this.searchView;
        if (searchView != null) {
            searchView.setPadding(searchView.getPaddingLeft(), searchView.getPaddingTop(), hPad, searchView.getPaddingBottom());
        }

        Intrinsics.checkNotNull(grid);
        configureGrid(grid);

        Intrinsics.checkNotNull(searchGrid);
        configureGrid(searchGrid);

        // Only the search grid gets a top gap of one vertical cell spacing; configureGrid leaves
        // the top padding as it was.
        int verticalPadding = view.getResources().getDimensionPixelOffset(R.dimen.oem_onboarding_vertical_cell_spacing);
        searchGrid.setPadding(searchGrid.getPaddingLeft(), verticalPadding, searchGrid.getPaddingRight(), searchGrid.getPaddingBottom());

        RecyclerView recyclerView = this.gridView;
        if (recyclerView != null) {
            // Browse scrolling tints the app bar, while search scrolling only dismisses the search
            // field's focus.
            recyclerView.addOnScrollListener(new ToolbarScrollListener(this, toolBar));
        }

        RecyclerView recyclerView2 = this.searchGridView;
        if (recyclerView2 != null) {
            recyclerView2.addOnScrollListener(new SearchHideScrollListener(this));
        }

        SearchView searchView2 = this.searchView;
        if (searchView2 != null) {
            searchView2.setListener(new SearchQueryListener(this));
        }

        View view2 = this.searchButton;
        if (view2 != null) {
            view2.setOnClickListener(new ActionClickListener(this, 2));
        }

        SearchView searchView3 = this.searchView;
        if (searchView3 != null) {
            searchView3.setOnBackClickListener(new NavigateBackAction(this));
        }

        SearchView searchView4 = this.searchView;
        if (searchView4 != null) {
            searchView4.setOnCloseClickListener(new ClearSearchAction(this));
        }

        Button btn = this.continueButton;
        if (btn != null) {
            btn.setOnClickListener(new ContinueClickListener(this, 4));
        }

        LoadingStatusView loadingStatusView = this.loadingStatusView;
        if (loadingStatusView != null) {
            View cancelButton = loadingStatusView.getButton();
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new CancelEditClickListener(this, 7));
            }
        }

        // A null factory means no component was ever available, and that ends in the
        // uninitialized-property exception below.
        ViewModelProvider.Factory factory = this.viewModelProvider;
        if (factory != null) {
            ViewModelStore viewModelStore = this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "<get-viewModelStore>(...)");
            // The provider is scoped to this fragment's ViewModelStore, so a rebuilt view gets the
            // same view model instance while the fragment lives.
            PublicationsViewModel publicationsViewModel = new ViewModelProvider(viewModelStore, factory).get(PublicationsViewModel.class);
            this.viewModel = publicationsViewModel;
            // Without arguments, the destination falls back to "DESTINATION_SCREEN_HOME" and the
            // mode to an empty string.
            String startedFrom = this.getArgs().getString("DESTINATION_SCREEN_KEY", "DESTINATION_SCREEN_HOME");
            Intrinsics.checkNotNullExpressionValue(startedFrom, "getString(...)");
            String startedFromMode = this.getArgs().getString("MODE_KEY", "");
            Intrinsics.checkNotNullExpressionValue(startedFromMode, "getString(...)");
            String destinationKey = startedFrom;
            String mode = startedFromMode;
            PublicationsViewModel viewmodel = publicationsViewModel;
            // selectedCategory also acts as the first-setup flag. Only a fresh view model receives
            // the arguments, the initial Publications mode, an Idle sections resource and the
            // EventBus subscriptions, so rebuilding the view does not subscribe twice.
            if (publicationsViewModel.selectedCategory == null) {
                viewmodel.selectedCategory = destinationKey;
                viewmodel.editMode = mode;
                viewmodel.screenState.setValue(PublicationsMode.Publications);
                viewmodel.sectionsLiveData.setValue(new Resource.Idle<>());
                // These subscriptions belong to the view model's disposables, so they outlive the
                // view. Each event type is delivered on the main thread to its handler.
                CompositeDisposable compositeDisposable = viewmodel.disposables;
                EventBus eventBus = EventBus.INSTANCE;
                DelegatingConsumer catalogItemsConsumer = new DelegatingConsumer(new CatalogItemsHandler(viewmodel), 3);
                compositeDisposable.add(eventBus.observe(CatalogItems.class).observeOn(AndroidSchedulers.mainThread()).subscribe(catalogItemsConsumer));
                compositeDisposable.add(eventBus.observe(CatalogWrapper.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ArticleToolsConsumer(new CatalogWrapperHandler(viewmodel), 5)));
                compositeDisposable.add(eventBus.observe(CatalogItemsList.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingsConsumer(new CatalogItemsListHandler(viewmodel), 3)));
                compositeDisposable.add(eventBus.observe(ServicePair.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerAdapter(new ServicePairHandler(viewmodel), 6)));
                // Sections are loaded only after mode, state and subscriptions are set up.
                viewmodel.loadSections();
            }

            // Every observer is bound to the view lifecycle owner, so it is removed when the view
            // is destroyed and a rebuilt view does not collect duplicates.
            LiveData screenState = viewmodel.screenState;
            LifecycleOwner screenOwner = this.getViewLifecycleOwner();
            SearchToggleHandler screenObserver = new SearchToggleHandler(this);
            FunctionObserver funcObserver = new FunctionObserver(screenObserver);
            screenState.observe(screenOwner, funcObserver);
            LiveData dialogEvents = viewmodel.dialogEvents;
            LifecycleOwner dialogOwner = this.getViewLifecycleOwner();
            ShowMessageHandler dialogObserver = new ShowMessageHandler(this);
            FunctionObserver dialogFuncObserver = new FunctionObserver(dialogObserver);
            dialogEvents.observe(dialogOwner, dialogFuncObserver);
            LiveData newspaperUpdates = viewmodel.newspaperUpdates;
            LifecycleOwner newspaperOwner = this.getViewLifecycleOwner();
            ReloadPublicationHandler newspaperObserver = new ReloadPublicationHandler(this);
            FunctionObserver newspaperFuncObserver = new FunctionObserver(newspaperObserver);
            newspaperUpdates.observe(newspaperOwner, newspaperFuncObserver);
            viewmodel.sectionsLiveData.observe(this.getViewLifecycleOwner(), new PublicationsObserver(this));
            viewmodel.searchResultsFlow.observe(this.getViewLifecycleOwner(), new PublicationsSearchObserver(this));

            // Any existing bottom-bar state is applied right away, before the observer registered
            // below receives it.
            ViewState state = (ViewState) viewmodel.bottomBarState.getValue();
            if (state != null) {
                this.updateContinueButton(state);
            }

            viewmodel.bottomBarState.observe(this.getViewLifecycleOwner(), new ResponseObserver(this));
            LiveData navigationEvents = viewmodel.navigationEvents;
            LifecycleOwner navigationOwner = this.getViewLifecycleOwner();
            DestinationHandler navigationObserver = new DestinationHandler(this);
            FunctionObserver navigationFuncObserver = new FunctionObserver(navigationObserver);
            navigationEvents.observe(navigationOwner, navigationFuncObserver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
            throw null;
        }

        return view;
    }

    /**
     * Sends a result to the grid for the given mode. Only when that mode is the screen's current
     * mode does it also update the loading-status view and clear the search text on an idle search
     * result. Otherwise it only refreshes the hidden grid's items.
     */
    public final void applyResults(Resource<List<OemOnboardingItem<?>>> result, PublicationsMode mode) {
        boolean isSearch = mode == PublicationsMode.PublicationsSearch;
        PublicationsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        if (currentViewModel.screenState.getValue() == mode) {
            String string;
            if (isSearch) {
                // The searching label needs a Context, so it is null when the fragment is
                // detached. Browse mode passes an empty string.
                Context activity = this.getActivity();
                string = activity != null ? activity.getString(R.string.onboarding_searching_publications) : null;
            } else {
                string = "";
            }

            String loadingJob = string;
            String errorMessage;
            if (isSearch) {
                String errorMessageTemplate = getString(R.string.onboarding_error_searching_publications);
                Intrinsics.checkNotNullExpressionValue(errorMessageTemplate, "getString(...)");
                Object[] formatArgs = new Object[1];

                PublicationsViewModel searchViewModel = this.viewModel;
                if (searchViewModel != null) {
                    // The current filter text is the single format argument, with null replaced by
                    // "".
                    String query = searchViewModel.searchState.currentFilter.text;
                    formatArgs[0] = query != null ? query : "";
                    String formatted = String.format(errorMessageTemplate, Arrays.copyOf(formatArgs, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                    errorMessage = formatted;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                errorMessage = null;
            }

            ViewStateBinder.bind(result, this.loadingStatusView, loadingJob, errorMessage);

            // Null data becomes an empty list, so the grid is emptied instead of keeping stale
            // items.
            List data = result.getData();
            if (data == null) {
                data = EmptyList.INSTANCE;
            }

            this.submitItems(data, isSearch);
            // An Idle search result means there is no active query, so the field's text is
            // cleared.
            if (result instanceof Resource.Idle && isSearch) {
                SearchView searchView = this.searchView;
                if (searchView != null) {
                    searchView.setText(null);
                }
            }
        } else {
            List data = result.getData();
            if (data == null) {
                data = EmptyList.INSTANCE;
            }

            this.submitItems(data, isSearch);
        }
    }

    /**
     * Blends colors by progress, which the browse-grid scroll listener derives from the scroll
     * position. The app bar goes from 0, fully transparent, to colorSecondary, and the title goes
     * from 0 to textColorPrimary. Each ARGB channel is interpolated separately, so progress 0.5
     * against an opaque target gives alpha 0x80.
     */
    public final void updateAppBarForScroll(float progress) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // When detached there is no activity to resolve colors from, so nothing changes.
            return;
        }
        int to = DeviceUtils.getColor(activity, R.color.colorSecondary);
        Number color = ArgbEvaluatorCompat.getInstance().evaluate(
                progress,
                0,
                to
        );
        Intrinsics.checkNotNullExpressionValue(color, "evaluate(...)");
        int appBarColor = color.intValue();
        int textTo = ThemeUtils.resolveColor(activity, android.R.attr.textColorPrimary);
        Number textColor = ArgbEvaluatorCompat.getInstance().evaluate(progress, 0, textTo);
        Intrinsics.checkNotNullExpressionValue(textColor, "evaluate(...)");
        int toolbarTextColor = textColor.intValue();
        View appBarView = this.appBar;
        if (appBarView != null) {
            appBarView.setBackgroundColor(appBarColor);
        }

        AppBarLayout appBarLayout = this.appBar;
        if (appBarLayout != null) {
            // Elevation appears only at exactly 1.0, as 4dp converted by density: 8px at density
            // 2.0. Any smaller progress leaves the bar flat.
            boolean fullyScrolled = Float.compare(progress, 1.0F) == 0;
            appBarLayout.setElevation(fullyScrolled ? (int) (4 * DeviceUtils.density) : 0.0F);
        }

        View toolbarView = this.toolbar;
        if (toolbarView != null) {
            TextView title = (TextView) toolbarView.findViewById(R.id.oem_onboarding_toolbar_title);
            if (title != null) {
                title.setTextColor(toolbarTextColor);
            }
        }
    }

    public final boolean isSearchMode() {
        PublicationsViewModel publicationsViewModel = this.viewModel;
        if (publicationsViewModel != null) {
            return publicationsViewModel.screenState.getValue() == PublicationsMode.PublicationsSearch;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * In search mode the title is GONE (8) and the search view VISIBLE (0), and the reverse
     * otherwise. The search button is visible only outside search and only once the sections
     * resource holds data.
     */
    public final void updateToolbarVisibility() {
        boolean isInSearch = isSearchMode();
        Toolbar toolbarView = this.toolbar;
        View title = null;
        if (toolbarView != null) {
            title = (TextView) toolbarView.findViewById(R.id.oem_onboarding_toolbar_title);
        }

        if (title != null) {
            title.setVisibility(isInSearch ? 8 : 0);
        }

        SearchView searchView = this.searchView;
        if (searchView != null) {
            searchView.setVisibility(isInSearch ? 0 : 8);
        }

        View button = this.searchButton;
        if (button != null) {
            int visButtonSearch;
            visButtonSearch = 8;
            if (!isInSearch) {
                PublicationsViewModel publicationsViewModel = this.viewModel;
                if (publicationsViewModel != null) {
                    if (ResourceUtilsKt.hasData((Resource) publicationsViewModel.sectionsLiveData.getValue())) {
                        visButtonSearch = 0;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }

            button.setVisibility(visButtonSearch);
        }
    }

    /**
     * Looks the grid up by id in the current root view on each call, returning null once the view
     * is gone.
     */
    public final RecyclerView findGridView(boolean isSearch) {
        if (isSearch) {
            View view = this.getView();
            return view != null ? (RecyclerView) view.findViewById(R.id.oem_onboarding_grid_search) : null;
        } else {
            View view = this.getView();
            return view != null ? (RecyclerView) view.findViewById(R.id.oem_onboarding_grid) : null;
        }
    }

    /**
     * Shared setup for both grids. Side padding comes from the grid dimension and bottom padding
     * from the footer-height dimension. Turning clipToPadding off lets items draw into the padding
     * while scrolling, so the bottom padding only adds room after the last row.
     */
    public final void configureGrid(RecyclerView recyclerView) {
        int horizontalPadding = recyclerView.getResources().getDimensionPixelOffset(R.dimen.oem_onboarding_grid_horizontal_padding);
        recyclerView.setPadding(horizontalPadding, recyclerView.getPaddingTop(), horizontalPadding, recyclerView.getResources().getDimensionPixelOffset(R.dimen.oem_onboarding_footer_height));
        recyclerView.setClipToPadding(false);
        int verticalSpacing = recyclerView.getResources().getDimensionPixelOffset(R.dimen.oem_onboarding_vertical_cell_spacing);
        OnboardingItemDecoration decoration = new OnboardingItemDecoration(verticalSpacing);
        ArrayList<Class> headerClasses = new ArrayList<>();
        headerClasses.add(PublicationsHeaderView.class);
        decoration.headerViewClasses = headerClasses;
        recyclerView.addItemDecoration(decoration);
        // The span lookup gets the same column count as the layout manager, so full-width items
        // cover exactly one row.
        int gridSpanCount = recyclerView.getResources().getInteger(R.integer.oem_onboarding_column_count);
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), gridSpanCount);
        GridSpanSizeLookup gridLookup = new GridSpanSizeLookup(recyclerView, gridSpanCount);
        layoutManager.setSpanSizeLookup(gridLookup);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The first call for a grid builds its adapter around a selection binder. That binder's
     * listener and thumbnail callback are both a PublicationCallbacks tied to this grid's mode.
     * Later calls reuse the existing adapter.
     */
    public final void submitItems(List<? extends OemOnboardingItem<?>> items, boolean isSearch) {
        RecyclerView target = this.findGridView(isSearch);
        if (target != null) {
            RecyclerView.Adapter currentAdapter = target.getAdapter();
            OnboardingAdapter adapter = currentAdapter instanceof OnboardingAdapter ? (OnboardingAdapter) currentAdapter : null;
            if (adapter == null) {
                PublicationSelectionBinder selectionBinder = new OnboardingSelectionBinder();
                PublicationCallbacks selectionListener = new PublicationCallbacks(this, isSearch);
                selectionBinder.listener = selectionListener;
                selectionBinder.thumbnailLoader.callback = selectionListener;
                adapter = new OnboardingAdapter(selectionBinder);
                adapter.setItems(items);
                target.setAdapter(adapter);
            } else {
                // A non-empty search list is preceded by setItems(null). Empty search lists and
                // all browse lists are set directly.
                if (isSearch
                        && !items.isEmpty()) {
                    adapter.setItems(null);
                }

                adapter.setItems(items);
            }
        }
    }

    /**
     * Finds the first NewspaperItem equal to the newspaper by scanning the adapter linearly. If
     * its holder is currently bound, the selection is updated on the cell in place. Otherwise
     * notifyItemChanged makes the item redraw when it is next bound, for example
     * notifyItemChanged(3) for an off-screen item at index 3. A miss leaves position at -1 and
     * changes nothing.
     */
    public static final void updatePublicationCell(OemOnboardingFragment target, Publication2 newspaper, boolean isSearch) {
        RecyclerView grid = target.findGridView(isSearch);
        if (grid != null) {
            RecyclerView.Adapter currentAdapter = grid.getAdapter();
            OnboardingAdapter adapter = currentAdapter instanceof OnboardingAdapter ? (OnboardingAdapter) currentAdapter : null;
            if (adapter != null) {
                ScrollToPositionFunction holderLookup = new ScrollToPositionFunction(grid);
                Intrinsics.checkNotNullParameter(newspaper, "newspaper");

                int position = -1;
                int itemCount = adapter.getItemCount();

                for (int index = 0; index < itemCount; index++) {
                    OemOnboardingItem item = (OemOnboardingItem) adapter.getItemAt(index);
                    if (item instanceof OemOnboardingItem.NewspaperItem
                            && Intrinsics.areEqual(((OemOnboardingItem.NewspaperItem) item).getItem(), newspaper)) {
                        position = index;
                        break;
                    }
                }

                if (position != -1) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) holderLookup.invoke(position);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                        if (itemView instanceof PublicationCell) {
                            adapter.selectionBinder.updateSelection((PublicationCell) itemView, newspaper);
                        }
                    } else {
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    public final void updateContinueButton(ViewState state) {
        // Idle uses INVISIBLE, which keeps the container's layout space. States other than Idle,
        // Inactive and Active leave the button untouched.
        if (state instanceof ViewState.Idle) {
            View container = continueButtonContainer;
            if (container != null) {
                container.setVisibility(View.INVISIBLE);
            }
        } else {
            boolean isInactive = state instanceof ViewState.Inactive;
            if (isInactive || state instanceof ViewState.Active) {
                // Visibility is captured before the container is shown, so its first appearance
                // sets colors instantly instead of animating.
                boolean wasVisible = continueButtonContainer != null
                        && continueButtonContainer.getVisibility() == View.VISIBLE;

                if (!wasVisible) {
                    View container = continueButtonContainer;
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                }

                boolean isActive = state instanceof ViewState.Active;
                Button button = continueButton;
                if (button != null) {
                    // The label is "done" for an Active state in edit mode or an Inactive state
                    // with unfollowed profiles. Otherwise Active shows continue_reading and
                    // Inactive shows the skip label.
                    Integer textRes = isActive && ((ViewState.Active) state).isEditMode
                            || isInactive && ((ViewState.Inactive) state).hasUnfollowedProfiles ? R.string.onboarding_done : null;
                    int textRes2 = textRes != null ? textRes : (isActive ? R.string.continue_reading : R.string.onboarding_authorization_skip);
                    button.setText(textRes2);
                    ColorStateList tintList = ViewCompat.getBackgroundTintList(button);
                    Integer currentBg = tintList != null ? tintList.getDefaultColor() : null;
                    Context context = button.getContext();
                    int disabledBg = ContextCompat.getColor(context, R.color.colorOverlays);
                    int accentBg = ContextCompat.getColor(button.getContext(), R.color.dravino_main_green);
                    int whiteText = ContextCompat.getColor(button.getContext(), R.color.white);
                    int disabledText = ContextCompat.getColor(button.getContext(), R.color.colorOnSecondary);
                    // Active moves toward the green background with white text, and Inactive
                    // toward the overlay background with onSecondary text. The "from" colors are
                    // simply the opposite pair, not read from the button.
                    int fromBg = isActive ? disabledBg : accentBg;
                    int toBg = isActive ? accentBg : disabledBg;
                    int fromText = isActive ? disabledText : whiteText;
                    int toText = isActive ? whiteText : disabledText;
                    // Recoloring is skipped when the background tint already equals the target, so
                    // repeating the same state does not re-run the animation. For example,
                    // Inactive to Active while visible animates the background from overlay to
                    // green over 200ms.
                    if (currentBg == null || currentBg != toBg) {
                        if (wasVisible) {
                            ValueAnimator bgAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromBg, toBg);
                            ValueAnimator textAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromText, toText);
                            bgAnimator.addUpdateListener(new ButtonTintUpdater(button));
                            textAnimator.addUpdateListener(new ButtonTextColorUpdater(button));
                            AnimatorSet backgroundSet = new AnimatorSet().setDuration(200L);
                            backgroundSet.play(bgAnimator);
                            backgroundSet.start();
                            AnimatorSet textSet = new AnimatorSet().setDuration(200L);
                            textSet.play(textAnimator);
                            textSet.start();
                        } else {
                            ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(toBg));
                            button.setTextColor(ColorStateList.valueOf(toText));
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty holder with a private constructor; nothing in this code uses it.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
