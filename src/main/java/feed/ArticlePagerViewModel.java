/*
 * Holds the pager's state: the feed provider, the article list read lazily from it, the current
 * index and article, and flags for paging and read counting. Position updates from the pager move
 * the index, publish an ArticlePositionUpdate state and, near the end of the list, ask the
 * provider for more items while a loadingMore flag blocks duplicate requests. It also listens on
 * the global event bus for ServicePair events and forwards each added service as a ServiceChanged
 * effect on the main thread. provider must be assigned before getArticles or any position event.
 * All subscriptions end in onCleared.
 */
package feed;

import app.account.details.CallbackConsumer;
import app.account.userinfo.FunctionConsumer;
import app.analytics3.CompositeAnalyticsTracker;
import app.authorization.collect.SafeConsumer;
import app.banner.BannerHost;
import app.events.EventBus;
import app.config.AppConfig;
import app.events.ServicePair;
import app.handlers.FunctionMapper;
import app.homefeed2.HomeFeedBase;
import app.issue.Article;
import app.service.ServiceConnection;
import app.translation.AutoTranslationManager;
import qe.BaseViewModel;
import viewmodel.ViewModelEvent;
import viewmodel.ViewModelState;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableMap;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArticlePagerViewModel extends BaseViewModel {
    /**
     * Assigned from outside after construction; getProvider throws an uninitialized-property
     * exception while it is still null.
     */
    public HomeFeedBase provider;
    public Service service;
    public ServiceConnection serviceConnection;
    /**
     * Null until the first in-range position update; getArticle throws while it is null.
     */
    public Article article;
    /**
     * Pager index last accepted by handleEvent, starting at 0; PageChangeListener compares against
     * it to drop re-selections of the same page.
     */
    public int currentIndex;
    /**
     * True while a loadItems request is pending; set in handleEvent and cleared by
     * LoadingResetHandler when the request emits.
     */
    public boolean loadingMore;
    /**
     * Set to true by ReadCountUpdater once it has counted a read.
     */
    public boolean articleCounted;

    public final ServiceManager serviceManager;
    public final CompositeAnalyticsTracker analyticsService;
    public final BannerHost advertisementFramework;
    public final AutoTranslationManager autoTranslationRepository;
    public CompositeDisposable disposables;
    /**
     * Resolved on the first getArticles call; the list obtained then is kept, so assigning a
     * different provider later does not change what getArticles returns.
     */
    public final Lazy articles$delegate;

    public ArticlePagerViewModel(
            AppConfig applicationConfiguration,
            ServiceManager serviceManager,
            CompositeAnalyticsTracker analyticsService,
            BannerHost advertisementFramework,
            AutoTranslationManager autoTranslationRepository
    ) {
        super();
        Intrinsics.checkNotNullParameter(applicationConfiguration, "applicationConfiguration");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        Intrinsics.checkNotNullParameter(advertisementFramework, "advertisementFramework");
        Intrinsics.checkNotNullParameter(autoTranslationRepository, "autoTranslationRepository");
        this.serviceManager = serviceManager;
        this.analyticsService = analyticsService;
        this.advertisementFramework = advertisementFramework;
        this.autoTranslationRepository = autoTranslationRepository;
        this.disposables = new CompositeDisposable();

        // Reads getProvider at first use, so that first getArticles call throws if provider has
        // not been assigned yet.
        class ArticlesSupplier extends Lambda implements Function0 {
            ArticlesSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                final HomeFeedBase feedProvider = getProvider();
                return feedProvider.getArticles();
            }
        }
        this.articles$delegate = LazyKt.lazy(new ArticlesSupplier());

        final CompositeDisposable disposables = this.disposables;
        // ServiceMapper passes each ServicePair through, and observeOn moves delivery to the
        // Android main thread before the handler runs.
        final Flowable serviceAdded = EventBus.INSTANCE.observe(ServicePair.class);
        final ServiceMapper serviceMapper = ServiceMapper.INSTANCE;
        final FunctionMapper mapper = new FunctionMapper(serviceMapper);
        final Flowable observeOn = new FlowableMap<>(serviceAdded, mapper).observeOn(AndroidSchedulers.mainThread());

        class ServiceAddedHandler extends Lambda implements Function1 {
            ServiceAddedHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                ServicePair servicePair = (ServicePair) o;
                // The pair's first element becomes the current service and is then emitted as a
                // ServiceChanged effect for the view.
                final Service addedService = service = servicePair.first;
                sendEffect(new ServiceEvent.ServiceChanged(addedService));
                return Unit.INSTANCE;
            }
        }
        final ServiceAddedHandler handler = new ServiceAddedHandler();
        // Added to disposables so onCleared ends this bus subscription together with the view
        // model.
        disposables.add(observeOn.subscribe(new FunctionConsumer(handler, 3)));
    }

    @Override
    public final void handleEvent(ViewModelEvent ev) {
        // The event is cast to PositionEvent without a check; any other ViewModelEvent subtype
        // throws ClassCastException here.
        PositionEvent positionEvent = (PositionEvent) ev;
        Intrinsics.checkNotNullParameter(positionEvent, "event");
        if (positionEvent instanceof PositionEvent.PositionUpdate) {
            PositionEvent.PositionUpdate update = (PositionEvent.PositionUpdate) positionEvent;
            // A position at or past the end of the list leaves index, article and state unchanged,
            // but the load-more check below still runs with the old index.
            if (update.newPosition < getArticles().size()) {
                int previousIndex = currentIndex;
                currentIndex = update.newPosition;
                article = (Article) getArticles().get(currentIndex);
                // Example: moving from page 2 to page 3 publishes ArticlePositionUpdate(2, 3).
                state.setValue(new ArticleEvent.ArticlePositionUpdate(previousIndex, currentIndex));
            }

            // Load more articles when the pager gets close to the end of the list
            if (currentIndex >= (getArticles().size() - 3) && !loadingMore && !getProvider().isLoaded()) {
                // Reached when currentIndex is within three of the end (index 17 or more of 20
                // articles), no request is pending and the provider is not fully loaded. The flag
                // is set before subscribing so later position events do not start a second
                // request.
                loadingMore = true;
                CompositeDisposable pending = this.disposables;
                Observable moreItems = getProvider().loadItems();
                LoadingResetHandler resetHandler = new LoadingResetHandler(this);
                SafeConsumer onLoaded = new SafeConsumer(resetHandler, 5);
                ErrorLambda errorHandler = new ErrorLambda(this);
                // Success runs LoadingResetHandler, which clears loadingMore, errors go to
                // ErrorLambda, and the subscription joins disposables so onCleared cancels it.
                pending.add(moreItems.subscribe(onLoaded, new CallbackConsumer(errorHandler, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }
        }
    }

    @Override
    public final void onCleared() {
        // The CompositeDisposable is not replaced, so with RxJava's rules anything added after
        // this point is disposed immediately.
        disposables.dispose();
    }

    @Override
    public final ViewModelState createInitialState() {
        return ArticleEvent.Idle.INSTANCE;
    }

    public final Article getArticle() {
        Article current = article;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("article");
            current = null;
        }

        return current;
    }

    public final List<Article> getArticles() {
        return (List) (this.articles$delegate.getValue());
    }

    public final HomeFeedBase getProvider() {
        HomeFeedBase current = provider;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provider");
            current = null;
        }

        return current;
    }

    /**
     * Passes a ServicePair on unchanged, once checked to be non-null.
     */
    public static final class ServiceMapper extends Lambda implements Function1 {

        /**
         * Shared instance used as the map function for the service-added stream.
         */
        public static final ServiceMapper INSTANCE = new ServiceMapper();

        public ServiceMapper() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            ServicePair servicePair = (ServicePair) o;
            Intrinsics.checkNotNullParameter(servicePair, "serviceAdded");
            return servicePair;
        }
    }
}
