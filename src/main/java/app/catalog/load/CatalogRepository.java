/*
 * Holds catalog state as Resource values and builds the reactive chain that loads title names.
 * loadTitles returns the cached list once titleNames is a Success. Otherwise it queries the
 * bookmark service, flat-maps each item through a NewspaperToCampaign bound to the given service,
 * and collects the resulting strings into one list on a background thread. Three inner handlers on
 * that Single write Loading, Success or an error into titleNames, so state changes only after the
 * caller subscribes. filteredResource and subject are written and used by separate handler objects
 * that receive this repository.
 */
package app.catalog.load;

import app.access.Resource;
import app.access.ResourceProvider;
import analytics3.CallbackAdapter;
import analytics3.CallbackConsumer;
import analytics3.SwitchingListener;
import app.catalog.loader.IndexedMapper;
import app.catalog2.NewspaperFilterCache;
import app.catalog6.BooleanSecondSelector;
import app.catalog6.ListToObservableMapper;
import app.catalog6.NewspaperToCampaign;
import app.catalog6.StringFirstSelector;
import app.di.AppContainer;
import app.notification.CallbackDispatcher;
import app.subscription2.FunctionConsumer;
import auth.ActionFunctionAdapter;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;
import io.reactivex.Observable;
import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ext.ThrowableErrorsKt;

import java.util.List;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class CatalogRepository {
    public final CompositeDisposable cache;
    /**
     * Starts Idle and is written only by the filtered-title handlers that hold this repository.
     */
    public Resource<List<Publication2>> filteredResource;
    public final ResourceProvider resourcesManager;
    /**
     * Loader that TitlesResultHandler calls with a filter and a FilteredTitlesCallback.
     */
    public final NewspaperFilterCache subject;
    /**
     * State of the title-name load, moved through Idle, Loading, Success or an error by the
     * loadTitles handlers and read by CatalogLoadCallback.
     */
    public Resource<List<String>> titleNames;

    public CatalogRepository(ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourcesManager");
        this.resourcesManager = resourceProvider;
        this.subject = new NewspaperFilterCache(null);
        this.cache = new CompositeDisposable();
        // Both resources start Idle, so the first loadTitles call always queries rather than
        // returning cached data.
        this.titleNames = new Resource.Idle<>();
        this.filteredResource = new Resource.Idle<>();
    }

    public final Single<List<String>> loadTitles(Service service) {
        Single just;
        Resource<List<String>> resource = this.titleNames;
        // Only a Success short-circuits. Idle, Loading and error states all fall through and build
        // a fresh query, so two calls made before the first finishes each run their own query.
        if (resource instanceof Resource.Success) {
            just = Single.just(resource.getData());
        } else {
            Observable map = new SingleFlatMapObservable<>(AppContainer.getExistingInstance().getBookmarkService().query(NewspaperFilterFactory.create()), new IndexedMapper(ListToObservableMapper.instance, 1));
            NewspaperToCampaign newspaperToCampaign = new NewspaperToCampaign(service);
            // Each item is flat-mapped, filtered and mapped, then gathered by toList into one
            // List. subscribeOn runs the work on the io scheduler, and observeOn delivers the
            // result on the Android main thread.
            just = new ObservableMap<>(new ObservableFilter<>(map.flatMap(new ActionFunctionAdapter(newspaperToCampaign, 0)), new SwitchingListener(BooleanSecondSelector.INSTANCE, 1)), new CallbackDispatcher(StringFirstSelector.INSTANCE, 1)).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            final class LoadStartHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object obj) {
                    Disposable disposable = (Disposable) obj;
                    // The received Disposable is unused. This handler only records Loading, with no
                    // data.
                    CatalogRepository.this.titleNames = new Resource.Loading<>(null, 3);
                    return Unit.INSTANCE;
                }

                public LoadStartHandler() {
                    super(1);
                }
            }
            LoadStartHandler loadStartHandler = new LoadStartHandler();
            CallbackAdapter callbackAdapter = new CallbackAdapter(loadStartHandler, 6);
            // Because this wraps the chain outside subscribeOn, Loading is recorded on the
            // subscribing thread before the io work begins.
            SingleDoOnSubscribe doOnSubscribe = new SingleDoOnSubscribe<>(just, callbackAdapter);
            final class LoadSuccessHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object obj) {
                    List list = (List) obj;
                    CatalogRepository catalogRepository = CatalogRepository.this;
                    Intrinsics.checkNotNull(list);
                    // A successful list, even an empty one, is cached, so later calls return it
                    // without querying.
                    catalogRepository.titleNames = new Resource.Success<>(list, false);
                    return Unit.INSTANCE;
                }

                public LoadSuccessHandler() {
                    super(1);
                }
            }
            LoadSuccessHandler loadSuccessHandler = new LoadSuccessHandler();
            FunctionConsumer functionConsumer = new FunctionConsumer(loadSuccessHandler, 5);
            // This handler and the error handler are attached after observeOn, so they update
            // titleNames on the main thread.
            SingleDoOnSuccess doOnSuccess = new SingleDoOnSuccess<>(doOnSubscribe, functionConsumer);
            final class LoadErrorHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object obj) {
                    Throwable th = (Throwable) obj;
                    CatalogRepository catalogRepository = CatalogRepository.this;
                    Intrinsics.checkNotNull(th);
                    // toResourceError turns the throwable into an error Resource using the
                    // repository's resourcesManager. Since that is not a Success, the next call
                    // runs the query again.
                    catalogRepository.titleNames = ThrowableErrorsKt.toResourceError(th, CatalogRepository.this.resourcesManager);
                    return Unit.INSTANCE;
                }

                public LoadErrorHandler() {
                    super(1);
                }
            }
            LoadErrorHandler loadErrorHandler = new LoadErrorHandler();
            CallbackConsumer callbackConsumer = new CallbackConsumer(loadErrorHandler, 7);
            // The caller receives this outermost Single. Nothing runs and titleNames stays
            // unchanged until it is subscribed.
            just = new SingleDoOnError<>(doOnSuccess, callbackConsumer);
        }
        return just;
    }
}
