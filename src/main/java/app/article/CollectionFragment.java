/*
 * Shows one article collection as a scrolling list or grid under a collapsing toolbar, and routes
 * article actions to page navigation. onCreateView takes the view model from this fragment's store
 * and seeds it from the arguments only once. It then registers three observers: profile state goes
 * to CollectionsLoadObserver, which builds and attaches the adapter; collections state goes to
 * CollectionsObserver, which sets menu visibility; catalog state goes to CollectionTitleObserver,
 * which sets the title. Event-bus article events and read-later results both end in
 * refreshArticle. The toolbar, status view and list are cleared in onDestroyView, so every method
 * that touches them checks for null first.
 */
package app.article;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.article.views.ArticleLayoutHelper;
import app.authorization.collect.SelectAllClickListener;
import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;
import app.di.AppContainerKt;
import app.di3.AppBootstrap;
import app.di3.AppComponent;
import app.di3.Component;
import app.events.ArticleEvent;
import app.feed.FeedViewHolder;
import app.fragments.BaseController;
import app.handlers2.CancelEditClickListener;
import app.handlers2.IdleTimeoutActivity;
import app.handlers2.RouterActionClickListener;
import app.homefeed.HomeFeedAdapter;
import app.homefeed2.BookmarksFeed;
import app.homefeed2.HomeFeedBase;
import app.issue.Article;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import app.ui.util.InsetsUtils;
import app.viewmodel.CatalogErrorHandler;
import app.viewmodel.CollectionViewModel;
import app.viewmodel.FirstItemHandler;

import bus.EventBus;

import app.accounts.settings.ErrorConsumer;

import rf.CatalogRepository;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import subscribers.EventConsumer;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.dravino.android.view.LoadingStatusView;

import app.config.AppConfig;
import config.FunctionConsumer;

import device.DeviceUtils;

import ui.ext.RecyclerViewExtensionsKt;

import feedviews.ViewFactory;

import app.observers.SuccessConsumer;

import hub.HubItemWrapper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.RouterFragmentProvider;
import navigation.NavigationBarController;
import navigation.PageController;

import social.gift.ArticleItem;
import social.gift.ArticleMenuAction;
import social.gift.CollectionList;
import social.gift.ReadLaterKt;

import app.access.Resource;

import spans.SpanSizeLookupFactory;

public class CollectionFragment extends BaseController implements ArticleActionCallbacks {
    public static final Companion COMPANION = new Companion();
    /**
     * Stays null until CollectionsLoadObserver gets its first successful profile. It survives
     * onDestroyView, so a recreated view reattaches this same adapter instead of building a new
     * one.
     */
    public CollectionAdapter adapter;
    /**
     * Read once when the fragment is constructed. It decides the column count, the span lookup and
     * whether CollectionAdapter forces every item to span a single column.
     */
    public boolean gridEnabled = DeviceUtils.isTablet();
    public RecyclerView recyclerView;
    public LoadingStatusView loadingStatusView;
    public Toolbar toolbar;
    public CollectionViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Created together with the adapter and passed as the feed when an article is opened. Until
     * the first successful profile load it is null.
     */
    public BookmarksFeed feedSource;
    /**
     * Its oemBuildParams.useTabletLayout flag chooses between the grid and the plain layout helper
     * in CollectionsLoadObserver.
     */
    public final AppConfig component = AppContainerKt.getContainer().getAppConfiguration();

    public CollectionFragment() {
        super(null, 1, null);
    }

    /**
     * The callbacks here with empty bodies do nothing for a collection. Of the callbacks, only
     * newspaper selection, the article menu, refresh, bookmark and download have an effect.
     */
    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onArticleMoved(Article article, ArticleMenuAction articleMenuAction) {
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onArticleNoteAdded(Article article, String str) {
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onArticleRemoved(Article article) {
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onSectionMenu(ArticleItem articleItem, View anchor) {
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onSectionSelected(HomeFeedSection homeFeedSection) {
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onSyncChanged(boolean enabled) {
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onNewspaperSelected(NewspaperInfo newspaperInfo) {
        // Requests only a forced-refresh download of the chosen newspaper, with no completion
        // callback.
        IdleTimeoutActivity activityAsBase = getActivityAsBase();
        IssueOpenController.OpenOptions openOptions = new IssueOpenController.OpenOptions(newspaperInfo);
        openOptions.downloadOnly = true;
        openOptions.forceRefresh = true;
        OpenNewspaperHelper.openNewspaperRequest(activityAsBase, openOptions, null);
    }

    /**
     * Called by CollectionsObserver for each non-null collections resource.
     */
    public void updateCollectionMenu(Resource<CollectionList> resource) {
        View view = this.toolbar;
        // After onDestroyView the toolbar is null, so a late update is a no-op.
        View findViewById = view != null ? (ImageView) view.findViewById(R.id.collection_menu) : null;
        if (findViewById != null) {
            // The menu is only shown when at least one collection is available.
            findViewById.setVisibility(((resource instanceof Resource.Success) && !((Collection) ((Resource.Success) resource).data).isEmpty() ? 0 : 1) != 0 ? 8 : 0);
        }
    }

    public void openCollectionsDialog(View view) {
        // When the collections state has no data yet, the dialog is still shown, but with an empty
        // bundle.
        Bundle bundle = new Bundle();
        Resource<CollectionList> resource = this.viewModel.collectionsState.getValue();
        if (resource != null) {
            CollectionList data = resource.getData();
            if (data != null) {
                bundle.putString("COLLECTIONS_CID", this.viewModel.selectedProfileId);
                bundle.putParcelableArrayList("COLLECTIONS", data);
                bundle.putString("COLLECTIONS_PROFILE_ID", data.profileId);
            }
        }
        RouterFragment dialogRouter = getDialogRouter();
        if (dialogRouter != null) {
            // The result listener is registered before showCollections runs, under the
            // "collections" key. It calls selectCollection only when both the chosen collection
            // and its profile id came back; the CID may be null.
            androidx.fragment.app.FragmentKt.setFragmentResultListener(dialogRouter, "collections", new Function2<String, Bundle, Unit>() {
                @Override
                public Unit invoke(String key, Bundle result) {
                    String string = result.getString("COLLECTIONS_CID");
                    com.evsanor.dravino.android.reading.nativeflow.model.Collection collection = (com.evsanor.dravino.android.reading.nativeflow.model.Collection) result.getParcelable("SELECTED_COLLECTION");
                    String string2 = result.getString("SELECTED_COLLECTION_PROFILE_ID");
                    if (collection != null && string2 != null) {
                        getPageController().selectCollection(getDialogRouter(), string, collection, string2);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        getPageController().showCollections(getDialogRouter(), bundle);
    }

    /**
     * Called for event-bus article events and after read-later attempts. A null article rebinds
     * every row. With no adapter yet, the call does nothing.
     */
    public final void refreshArticle(Article article) {
        CollectionAdapter collectionAdapter = this.adapter;
        if (collectionAdapter != null) {
            if (article != null) {
                int indexOfPage = collectionAdapter.indexOfPage(article);
                // indexOfPage is negative for an article not in the feed, so only a real row index
                // passes. Example: with 10 items and the article at 3, row 3 is refreshed.
                if (indexOfPage >= 0 && indexOfPage < collectionAdapter.getItemCount()) {
                    RecyclerView recyclerView = this.recyclerView;
                    RecyclerView.ViewHolder viewHolder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(indexOfPage) : null;
                    // A row currently on screen is rebound at once, straight into its holder. An
                    // off-screen or differently typed row is only marked as changed, so it rebinds
                    // when next shown.
                    if (viewHolder instanceof FeedViewHolder) {
                        collectionAdapter.onBindViewHolder((FeedViewHolder) viewHolder, indexOfPage);
                    } else {
                        collectionAdapter.notifyItemChanged(indexOfPage);
                    }
                }
            } else if (collectionAdapter.getItemCount() > 0) {
                collectionAdapter.notifyItemRangeChanged(0, collectionAdapter.getItemCount());
            }
        }
    }

    public static final class Companion {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When the DI component is missing, the factory field keeps its earlier value for the
        // ViewModelProvider below.
        Component diComponent = AppBootstrap.INSTANCE.getComponent();
        if (diComponent != null) {
            this.viewModelFactory = ((AppComponent) diComponent).viewModelFactory.get();
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_collection, viewGroup, false);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        // The view model belongs to the fragment's store, not the view's, so it outlives view
        // recreation and keeps its selected collection.
        CollectionViewModel collectionViewModel = new ViewModelProvider(viewModelStore, factory).get(CollectionViewModel.class);
        this.viewModel = collectionViewModel;
        com.evsanor.dravino.android.reading.nativeflow.model.Collection collection = (com.evsanor.dravino.android.reading.nativeflow.model.Collection) getArgs().getParcelable("COLLECTION");
        if (collection == null) {
            // Without an explicit collection the latest news are shown.
            collection = new com.evsanor.dravino.android.reading.nativeflow.model.Collection();
            collection.id = "latest-news";
        }
        // COLLECTION_PROFILE_ID lets the profile skip loading, while CID identifies the profile
        // used to filter newspapers and fetch collections.
        String string = getArgs().getString("COLLECTION_PROFILE_ID");
        String string2 = getArgs().getString("CID");
        // Only a fresh view model is seeded, so recreating the view does not restart the catalog
        // or collections loads.
        if (collectionViewModel.selectedCollection == null) {
            collectionViewModel.selectedCollection = collection;
            collectionViewModel.selectedProfileId = string2;
            // Without a subscription and with a CID, newspapers matching that CID are loaded.
            // catalogState goes to Loading first, and the result lands on the main thread in
            // FirstItemHandler or CatalogErrorHandler. The subscription sits in the view model's
            // disposables, so it lives as long as the view model.
            if (!collectionViewModel.isSubscriptionEnabled() && string2 != null) {
                NewspaperFilter create = NewspaperFilterFactory.create();
                create.cid = collectionViewModel.selectedProfileId;
                collectionViewModel.catalogState.setValue(new Resource.Loading<>(null, 3));
                io.reactivex.disposables.CompositeDisposable disposables = collectionViewModel.disposables;
                io.reactivex.Single single = ((CatalogRepository) collectionViewModel.catalogRepository.getValue()).loadNewspapers(create).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                FirstItemHandler firstItemHandler = new FirstItemHandler(collectionViewModel);
                SuccessConsumer onSuccess = new SuccessConsumer(firstItemHandler, 4);
                CatalogErrorHandler catalogErrorHandler = new CatalogErrorHandler(collectionViewModel);
                ErrorConsumer onError = new ErrorConsumer(catalogErrorHandler, 2);
                io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
                single.subscribe(observer);
                disposables.add(observer);
            }
            // A non-empty profile id is published as Success straight away, which lets
            // CollectionsLoadObserver build the list without a request. Otherwise, a CID triggers
            // loadCollections. With neither, profile state is not set here.
            if (string != null && string.length() != 0) {
                collectionViewModel.profileState.setValue(new Resource.Success<>(string, false));
            } else if (string2 != null) {
                collectionViewModel.loadCollections();
            }
        }
        // The observers are tied to the view lifecycle, which has not started yet during
        // onCreateView. LiveData only delivers to started owners, so these callbacks first run
        // after the toolbar, status view and list below are assigned.
        MutableLiveData profileState = this.viewModel.profileState;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CollectionsLoadObserver collectionsLoadObserver = new CollectionsLoadObserver(this);
        profileState.observe(viewLifecycleOwner, new FunctionObserver(collectionsLoadObserver));
        MutableLiveData collectionsState = this.viewModel.collectionsState;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        CollectionsObserver collectionsObserver = new CollectionsObserver(this);
        collectionsState.observe(viewLifecycleOwner2, new FunctionObserver(collectionsObserver));
        MutableLiveData catalogState = this.viewModel.catalogState;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        CollectionTitleObserver collectionTitleObserver = new CollectionTitleObserver(this);
        catalogState.observe(viewLifecycleOwner3, new FunctionObserver(collectionTitleObserver));
        this.toolbar = (Toolbar) inflate.findViewById(R.id.collection_toolbar);
        this.loadingStatusView = (LoadingStatusView) inflate.findViewById(R.id.collection_loading_status_view);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.collection_recycler_view);
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            // The title is the part of the collection name after the last '/'. Example:
            // "World/Europe" shows "Europe", and a name with no slash is shown whole. A missing
            // name gives a null title, which CollectionTitleObserver may later fill.
            com.evsanor.dravino.android.reading.nativeflow.model.Collection selectedCollection = this.viewModel.selectedCollection;
            String str2;
            String str;
            if (selectedCollection != null && (str2 = selectedCollection.name) != null) {
                str = kotlin.text.StringsKt.substringAfterLast(str2, '/', str2);
            } else {
                str = null;
            }
            textView.setText(str);
            View findViewById = toolbar.findViewById(R.id.toolbar_title);
            // The text title and the logo are mutually exclusive: without a subscription the title
            // shows, and with one the logo shows.
            findViewById.setVisibility(this.viewModel.isSubscriptionEnabled() ^ true ? 0 : 8);
            View findViewById2 = toolbar.findViewById(R.id.collection_logo);
            findViewById2.setVisibility(this.viewModel.isSubscriptionEnabled() ? 0 : 8);
            toolbar.findViewById(R.id.collection_back).setOnClickListener(new RouterActionClickListener(this, 2));
        }
        LoadingStatusView loadingStatusView = this.loadingStatusView;
        if (loadingStatusView != null) {
            // The status view's button and the collection menu icon below get listeners bound to
            // this fragment.
            View button = loadingStatusView.getButton();
            if (button != null) {
                button.setOnClickListener(new CancelEditClickListener(this, 5));
            }
        }
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            ImageView imageView = (ImageView) toolbar2.findViewById(R.id.collection_menu);
            if (imageView != null) {
                imageView.setOnClickListener(new SelectAllClickListener(this, 3));
            }
        }
        View root = inflate.findViewById(R.id.root);
        // Insets are applied to the root view so the content is laid out around the system bars.
        InsetsUtils.installInsetsListener(root);
        // Article events arrive on the main thread and each one refreshes its article's row. The
        // subscription joins the fragment's own composite, not the view model's.
        io.reactivex.disposables.CompositeDisposable subscription = getSubscription();
        io.reactivex.Flowable articleEvents = EventBus.INSTANCE.observe(ArticleEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1<ArticleEvent, Unit> onArticleEvent = new Function1<ArticleEvent, Unit>() {
            @Override
            public Unit invoke(ArticleEvent articleEvent) {
                refreshArticle(articleEvent.article);
                return Unit.INSTANCE;
            }
        };
        subscription.add(articleEvents.subscribe(new EventConsumer(onArticleEvent, 3)));
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Marks HOME as the selected navigation button each time the fragment becomes visible
        // again.
        AppContainerKt.getContainer().getNavigationState().setSelectedButton(this, NavigationBarController.ButtonName.HOME);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view fields are nulled so that later callbacks skip the UI instead of touching
        // detached views. The adapter and feed are deliberately kept.
        OpenNewspaperHelper.dispose();
        this.toolbar = null;
        this.loadingStatusView = null;
        this.recyclerView = null;
    }

    @Override
    public final void onNavigateUp() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Far away from the top the list jumps, otherwise it scrolls smoothly.
            if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight() * 5) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onDismiss() {
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onArticleMenu(final Article article, View view) {
        // Read-later needs an active service that can read offline. Otherwise the subscriptions
        // page opens in the primary fragment.
        Service service = AppContainerKt.getContainer().getServiceManager().getActiveService();
        if (service != null && ReadLaterKt.canReadOffline(service)) {
            // The article's row is refreshed from the add callback, and again on failure, so its
            // state matches the outcome. ArticleOpenTask handles completion.
            io.reactivex.Completable completable = ReadLaterKt.addToReadLater(service, article, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    refreshArticle(article);
                    return Unit.INSTANCE;
                }
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            ArticleOpenTask articleOpenTask = new ArticleOpenTask(this, article);
            Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable error) {
                    refreshArticle(article);
                    // A detached fragment has no context, so the error toast is skipped and only
                    // the row is refreshed.
                    Context context = getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.error_network_error, Toast.LENGTH_SHORT).show();
                    }
                    return Unit.INSTANCE;
                }
            };
            completable.subscribe(articleOpenTask, new FunctionConsumer(onError, 1));
        } else {
            PageController pageController = getPageController();
            RouterFragmentProvider activityAsMain = getActivityAsMain();
            pageController.showSubscriptions(activityAsMain != null ? activityAsMain.getPrimaryFragment() : null, false, false, null);
        }
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onRefresh() {
        PageController pageController = getPageController();
        RouterFragmentProvider activityAsMain = getActivityAsMain();
        // Asks the page controller to refresh the home page held by the primary fragment. With no
        // main activity, it passes null.
        pageController.refreshHome(activityAsMain != null ? activityAsMain.getPrimaryFragment() : null);
    }

    /** Opens the article in the primary fragment, with this collection as its feed. */
    public final void openArticle(Article article) {
        onArticleBookmark(article);
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onArticleBookmark(Article article) {
        PageController pageController = getPageController();
        RouterFragmentProvider activityAsMain = getActivityAsMain();
        // Opens the article in the primary fragment and hands over this collection's feed, which
        // is null before the first profile load.
        PageController.openArticle$default(pageController, activityAsMain != null ? activityAsMain.getPrimaryFragment() : null, null, null, false, false, article, null, this.feedSource, 94, null);
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onArticleDownload(Article article) {
        PageController pageController = getPageController();
        RouterFragmentProvider activityAsMain = getActivityAsMain();
        // Shows the single article in the primary fragment and does not pass this collection's
        // feed.
        pageController.showArticleInPrimary(activityAsMain != null ? activityAsMain.getPrimaryFragment() : null, article);
    }

    @Override // app.ui.articleactions.ArticleActionCallbacks
    public final void onArticleShared(Article article) {
    }

    /**
     * Home-feed adapter for a collection, fixed to top-news reading mode. Its view factory and
     * span handling depend on the grid flag.
     */
    public static final class CollectionAdapter extends HomeFeedAdapter {
        public final boolean grid;

        public CollectionAdapter(boolean grid, ArticleActionCallbacks articleActionCallbacks, HomeFeedBase homeFeedBase, ArticleLayoutHelper dimens) {
            super(homeFeedBase, ViewFactory.create(grid), articleActionCallbacks, null, dimens, ReadingMode.TopNews, false, null, null, null);
            this.grid = grid;
            // Prefetching is switched off, and the feed is refreshed at once, so items load as
            // soon as the adapter exists.
            setPrefetchDistance(-1);
            refresh();
        }

        @Override // app.homefeed.HomeFeedAdapter
        public final List<HubItemWrapper> applyColumnLayout(List<? extends HubItemWrapper> list) {
            if (this.grid) {
                Iterator<? extends HubItemWrapper> it = list.iterator();
                while (it.hasNext()) {
                    it.next().setSpanSize(1);
                }
                return (List<HubItemWrapper>) list;
            }
            List<HubItemWrapper> applyColumnLayout = super.applyColumnLayout(list);
            return applyColumnLayout;
        }
    }

    /**
     * Slides the toolbar with the list's vertical scroll. It also blends the toolbar's background
     * from the secondary colour toward its variant as the list leaves the top.
     */
    public static final class ToolbarScrollListener extends RecyclerView.OnScrollListener {
        public final Toolbar toolbar;

        public ToolbarScrollListener(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            float f;
            float height = this.toolbar.getHeight();
            // The toolbar follows the scroll upwards and comes back when scrolling down the content.
            if (dy > 0) {
                Toolbar toolbar = this.toolbar;
                toolbar.setTranslationY(toolbar.getTranslationY() - dy);
            } else {
                // Continuing the example, a later dy of -10 first clamps -70 to -56, then gives
                // min(-56 + 10, 0) = -46. The min keeps the toolbar from going below its resting
                // place.
                if (Math.abs(this.toolbar.getTranslationY()) > height) {
                    this.toolbar.setTranslationY(-height);
                }
                if (this.toolbar.getTranslationY() < 0.0f) {
                    Toolbar toolbar2 = this.toolbar;
                    toolbar2.setTranslationY(Math.min(toolbar2.getTranslationY() - dy, 0.0f));
                }
            }
            // At the very top the fraction is forced to 0, so the background returns exactly to
            // the secondary colour.
            if (!recyclerView.canScrollVertically(-1)) {
                f = 0.0f;
            } else {
                f = RecyclerViewExtensionsKt.getScrollOffsetFraction(recyclerView, this.toolbar.getHeight());
            }
            Context context = recyclerView.getContext();
            int startColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorSecondary);
            int endColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorSecondaryVariant);
            Number evaluate = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate(f, Integer.valueOf(startColor), Integer.valueOf(endColor));
            this.toolbar.setBackgroundColor(evaluate.intValue());
        }
    }
}
