/*
 * Keeps library state in three BehaviorSubjects (loading flag, selected items and item list) and
 * drives them from EventBus events subscribed in the constructor. Login events raise the loading
 * flag, and selection events update an insertion-ordered set that is then re-emitted. Items come
 * from loadPublications, a Single that fetches on the io scheduler and passes the list through
 * LibraryItemsProcessor. Results are published by clearing the loading flag and then emitting the
 * list. Loads start from two paths: a combineLatest of library-changed and library-refresh events,
 * and a flatMapSingle over library-changed events alone. Once both event types have fired, a
 * single change starts two loads. The constructor's subscriptions go into the inherited
 * disposables.
 */
package app.library2;

import app.access.IssueInfo;
import analytics3.CallbackAdapter;
import analytics3.ResultCallbackAdapter;
import books.BooksRepository;
import books.PairFunctionAdapter;
import io.reactivex.schedulers.Schedulers;
import bus.EventBus;
import app.catalog6.ResponseMapper2;
import app.catalog6.TaskCallable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import kotlin.Unit;
import functions.FlatMapFunction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.issue2.Issue;
import app.issue2.MyLibrary;
import libraryevents.LoginEvent;
import libraryevents.SelectionEvent;
import org.reactivestreams.Publisher;
import app.books.open.OpenBookHelper;
import settings.SettingsConsumer;
import settings.SettingsFunction;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MutableLiveData;
import app.analytics2.ArticleToolsConsumer;
import kotlin.jvm.internal.Lambda;
import app.library.BooksCatalogDependencies;
import app.library.BooksDependencies;
import app.library.BooksInteractor;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MyLibraryViewModel extends CompositeDisposableViewModel {
    public final BooksRepository booksRepository;
    public final MyLibrary myLibraryCatalog;

    /**
     * Set true by login events and set false when a load delivers items or fails.
     */
    public final io.reactivex.subjects.BehaviorSubject<Boolean> isLoadingState;

    /**
     * Each change re-emits the same selectedItems instance, so subscribers holding it also see
     * later mutations.
     */
    public final io.reactivex.subjects.BehaviorSubject<Set<Issue>> selectedItemsState;

    /**
     * Latest processed item list from either load path.
     */
    public final io.reactivex.subjects.BehaviorSubject<List<IssueInfo>> itemsState;

    public final MutableLiveData<Issue> issueLiveData;

    /**
     * LibraryItemsProcessor appends each batch it processes here.
     */
    public final ArrayList loadedItems;

    /**
     * Keeps selection order; a repeated select of the same item does not add a duplicate.
     */
    public final LinkedHashSet selectedItems;

    public MyLibraryViewModel(
        OpenBookHelper openBookHelper,
        BooksRepository booksRepository,
        BooksDependencies deleteMyLibraryItemsUseCase,
        BooksInteractor updateSponsoredBooksUseCase,
        BooksCatalogDependencies updateMyLibraryBookItemsCatalog,
        MyLibrary myLibraryCatalog
    ) {
        super();

        this.booksRepository = booksRepository;
        this.myLibraryCatalog = myLibraryCatalog;

        this.isLoadingState = io.reactivex.subjects.BehaviorSubject.create();
        this.selectedItemsState = io.reactivex.subjects.BehaviorSubject.create();
        this.itemsState = io.reactivex.subjects.BehaviorSubject.create();
        io.reactivex.subjects.BehaviorSubject.create();
        this.issueLiveData = new MutableLiveData<>();
        this.loadedItems = new ArrayList<>();
        this.selectedItems = new LinkedHashSet<>();

        CompositeDisposable disposable = this.disposables;
        Flowable loginObservable = EventBus.INSTANCE.observe(LoginEvent.class);
        final class LoginHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                MyLibraryViewModel.this.isLoadingState.onNext(Boolean.TRUE);
                return Unit.INSTANCE;
            }

            public LoginHandler() {
                super(1);
            }
        }
        disposable.add(loginObservable.subscribe(new ArticleToolsConsumer(new LoginHandler(), 3)));

        CompositeDisposable disposable2 = this.disposables;
        Flowable selectionObservable = EventBus.INSTANCE.observe(SelectionEvent.class);
        final class SelectionHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                SelectionEvent event = (SelectionEvent) o;
                // Deselecting an item that is not in the set changes nothing, but the set is still
                // re-emitted.
                if (event.selected) {
                    MyLibraryViewModel.this.selectedItems.add(event.item);
                } else {
                    MyLibraryViewModel.this.selectedItems.remove(event.item);
                }
                MyLibraryViewModel viewModel = MyLibraryViewModel.this;
                viewModel.selectedItemsState.onNext(viewModel.selectedItems);
                return Unit.INSTANCE;
            }

            public SelectionHandler() {
                super(1);
            }
        }
        disposable2.add(selectionObservable.subscribe(new SettingsConsumer(new SelectionHandler(), 1)));

        CompositeDisposable disposable3 = this.disposables;
        Flowable libChanged = EventBus.INSTANCE.observe(MyLibrary.LibraryChangedEvent.class);
        Flowable libRefreshed = EventBus.INSTANCE.observe(MyLibrary.LibraryRefreshEvent.class);
        CatalogPairCombiner combiner = CatalogPairCombiner.INSTANCE;
        PairFunctionAdapter pairFunction = new PairFunctionAdapter(combiner, 0);
        io.reactivex.functions.Function combineFunction = io.reactivex.internal.functions.Functions.toFunction(pairFunction);
        int bufferSize = Flowable.bufferSize();
        Publisher[] sources = {libChanged, libRefreshed};
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // combineLatest emits a Pair of the latest changed and refresh events, and only after each
        // source has emitted at least once; every later event from either source emits again.
        Flowable catalog = Flowable.combineLatest(sources, combineFunction, bufferSize);
        final class CatalogResultHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object pair) {
                // Each emission starts a fresh load that runs on the io scheduler and delivers its
                // result on the main thread.
                Single single = MyLibraryViewModel.loadPublications(MyLibraryViewModel.this).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                LibraryItemsConsumer itemsConsumer = new LibraryItemsConsumer(MyLibraryViewModel.this);
                ResultCallbackAdapter onSuccess = new ResultCallbackAdapter(itemsConsumer, 3);
                // A failed load only clears the loading flag, and itemsState keeps its previous
                // list.
                io.reactivex.functions.Consumer<Throwable> onErrorMissing = throwable -> MyLibraryViewModel.this.isLoadingState.onNext(Boolean.FALSE);
                single.subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onErrorMissing));
                return Unit.INSTANCE;
            }

            public CatalogResultHandler() {
                super(1);
            }
        }
        disposable3.add(catalog.subscribe(new SettingsFunction(new CatalogResultHandler(), 3)));

        Flowable liveChanged = EventBus.INSTANCE.observe(MyLibrary.LibraryChangedEvent.class);
        final class ReloadHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                return MyLibraryViewModel.loadPublications(MyLibraryViewModel.this);
            }

            public ReloadHandler() {
                super(1);
            }
        }
        FlatMapFunction reloadFunction = new FlatMapFunction(new ReloadHandler(), 4);
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
        // flatMapSingle runs loads with no concurrency limit, so results can arrive in a different
        // order from the events that started them.
        Flowable reloadObservable = liveChanged.flatMapSingle(reloadFunction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final class ItemsHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                MyLibraryViewModel.this.isLoadingState.onNext(Boolean.FALSE);
                MyLibraryViewModel.this.itemsState.onNext(list);
                return Unit.INSTANCE;
            }

            public ItemsHandler() {
                super(1);
            }
        }
        // A failed load clears the loading flag and ends this subscription, so later changes then
        // reload only through the combined path.
        Disposable d = reloadObservable.subscribe(new CallbackAdapter(new ItemsHandler(), 3),
                throwable -> MyLibraryViewModel.this.isLoadingState.onNext(Boolean.FALSE));
        this.disposables.add(d);
    }

    /**
     * This builds a cold Single, so nothing runs until it is subscribed. TaskCallable produces the
     * result, the processor receives it as a List, and the whole chain subscribes on the io
     * scheduler.
     */
    public static final Single loadPublications(MyLibraryViewModel viewModel) {
        Single single = Single.fromCallable(new TaskCallable(viewModel, 1));
        LibraryItemsProcessor processor = new LibraryItemsProcessor(viewModel);
        return single.map(new ResponseMapper2(processor, 2)).subscribeOn(Schedulers.io());
    }
}
