/*
 * Holds the state of a grid of library issues and publishes it through BehaviorSubjects for the
 * list, the loading flag and the selection. The constructor subscribes to the event bus. A sign-in
 * marks loading, selection events add or remove issues, and library changes reload the list.
 * loadPage records the view size, zips the image base URL with a fetch, stores the URL and pushes
 * the list. fetchItems reads the issues and derives a page size from their cover sizes.
 * setPrevented persists the hidden flag of the selected issues before it reloads.
 */
package app.dravino.issues;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.di.AppContainer;

import analytics3.ConsumerWrapper;
import app.accounts.settings.LibraryController;

import app.access.ConsumerAdapter;

import app.account.ResultAdapter;

import app.events.EventBus;

import app.catalog6.ImageUrlRepository;
import app.catalog6.ResponseMapper2;
import app.catalog6.TaskCallable;

import app.config.AppSettings;

import app.account.details.FunctionConsumer;
import rxadapters.LambdaConsumer;

import app.covers.CoverSize;
import app.covers.CoverSizes;

import app.events.SelectionEvent;
import app.events.SignInEvent;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import app.issue2.Issue;
import app.issue2.MyLibrary;

import app.library.BooksDependencies;

import app.util.DeviceUtils;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HubFragment extends PageSize {

    public final MyLibrary repository;
    public final ServiceManager service;
    public final BooksDependencies settings;
    /**
     * Replays the latest loading flag to new subscribers. It becomes true on sign-in and false
     * when setPrevented's reload finishes or setLoading(false) is called.
     */
    public final BehaviorSubject<Boolean> loadingState = BehaviorSubject.create();
    /**
     * Each emission is selectedSet itself, the same mutable instance every time, so later changes
     * show through a value that was already received.
     */
    public final BehaviorSubject<Set<Issue>> selectedItems = BehaviorSubject.create();
    /**
     * loadPage returns this subject, so its callers also receive later reloads from library
     * changes and from setPrevented.
     */
    public final BehaviorSubject<List<Issue>> items = BehaviorSubject.create();
    public final BehaviorSubject<Integer> pageCount = BehaviorSubject.create();
    /**
     * Every list that fetchItems returns is appended here on each fetch.
     */
    public final ArrayList allItems = new ArrayList<>();
    /**
     * Insertion-ordered set of the issues chosen through SelectionEvents. Selecting an issue twice
     * keeps a single entry. setLoading(false) empties the set, and PreventCleanupTask reads it.
     */
    public final LinkedHashSet selectedSet = new LinkedHashSet<>();
    /**
     * View size recorded by loadPage; fetchItems uses it to cap the computed page height.
     */
    public int viewWidth;
    public int viewHeight;
    public boolean loading;

    public HubFragment(MyLibrary repository, ServiceManager service, BooksDependencies settings) {
        this.repository = repository;
        this.service = service;
        this.settings = settings;
        // Each event-bus subscription goes into the inherited CompositeDisposable, so clearing the
        // model stops all three.
        CompositeDisposable cd = this.subscription;
        Flowable signInEvents = EventBus.INSTANCE.listen(SignInEvent.class);
        final class OnSignInHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                HubFragment hub = HubFragment.this;
                // Only raises the flag; the lists that follow turn it off again.
                hub.loading = true;
                hub.loadingState.onNext(Boolean.TRUE);
                return Unit.INSTANCE;
            }

            OnSignInHandler() {
                super(1);
            }
        }
        OnSignInHandler signInHandler = new OnSignInHandler();
        ConsumerWrapper consumer = new ConsumerWrapper(signInHandler, 4);

        cd.add(signInEvents.subscribe(consumer));
        CompositeDisposable cd2 = this.subscription;
        Flowable selectionEvents = EventBus.INSTANCE.listen(SelectionEvent.class);
        final class OnSelectionHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                SelectionEvent event = (SelectionEvent) o;
                // SelectionEvent carries the issue and whether it is now selected; removing an
                // issue that is absent changes nothing.
                if (event.selected) {
                    HubFragment.this.selectedSet.add(event.item);
                } else {
                    HubFragment.this.selectedSet.remove(event.item);
                }
                HubFragment hub = HubFragment.this;
                hub.selectedItems.onNext(hub.selectedSet);
                return Unit.INSTANCE;
            }

            OnSelectionHandler() {
                super(1);
            }
        }
        OnSelectionHandler selectionHandler = new OnSelectionHandler();
        ConsumerAdapter consumer2 = new ConsumerAdapter(selectionHandler, 7);

        cd2.add(selectionEvents.subscribe(consumer2));
        CompositeDisposable cd3 = this.subscription;
        Flowable libraryEvents = EventBus.INSTANCE.listen(MyLibrary.LibraryChangedEvent.class);
        final class OnLibraryChangedHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                // Reads on the io scheduler and delivers on the main thread; the result goes
                // straight into items through OnNextFunction.
                Single<List<Issue>> single = HubFragment.this.fetchItems().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                OnNextFunction onNext = new OnNextFunction(HubFragment.this.items);
                FunctionConsumer itemsConsumer = new FunctionConsumer(onNext, 7);
                // Errors have no handler here, so RxJava reports them through its global error
                // hook.
                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                single.subscribe(new ConsumerSingleObserver<>(itemsConsumer, onError));
                return Unit.INSTANCE;
            }

            OnLibraryChangedHandler() {
                super(1);
            }
        }
        OnLibraryChangedHandler libraryChangedHandler = new OnLibraryChangedHandler();
        LibraryController consumer3 = new LibraryController(libraryChangedHandler, 6);

        cd3.add(libraryEvents.subscribe(consumer3));
    }

    /**
     * width is the page width; viewWidth and viewHeight are the container size. The items subject
     * is returned at once and the list arrives asynchronously.
     */
    public final Observable<List<Issue>> loadPage(int width, int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // A width of 200 gives an estimated pageHeight of (int) 258.0 = 258 on the next line.
        pageWidth = width;
        // Initial height estimate from the width.
        pageHeight = (int) (width * 1.29F);
        Service current = service.getCurrentService();
        CompositeDisposable cd = subscription;
        // Base URL for the cover images of the current service; ExtractItems stores it.
        Single baseUrlSingle = ImageUrlRepository.imageUrls(current);
        Single<List<Issue>> itemsSingle = fetchItems();
        ZipFunction zip = ZipFunction.INSTANCE;
        // Emits only after both singles succeed. If either one fails, the zip fails and no list is
        // pushed.
        Single zipped = Single.zip(baseUrlSingle, itemsSingle, new BiFunctionAdapter(zip, 0));
        final class ExtractItems extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                Pair data = (Pair) o;
                Intrinsics.checkNotNullParameter(data, "data");
                Object first = data.getFirst();
                Intrinsics.checkNotNullExpressionValue(first, "<get-first>(...)");
                // The URL is written to the inherited baseUrl field while mapping, before the list
                // is passed on.
                HubFragment.this.baseUrl = (String) first;
                return (List) data.getSecond();
            }

            ExtractItems() {
                super(1);
            }
        }
        ExtractItems extractItems = new ExtractItems();
        ResponseMapper2 mapper = new ResponseMapper2(extractItems, 2);
        // There is no observeOn here, so items emits on a background thread on this path, unlike
        // the reload paths.
        Single mapped = zipped.map(mapper).subscribeOn(Schedulers.io());
        final class OnItemsLoaded extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                HubFragment.this.items.onNext(list);
                return Unit.INSTANCE;
            }

            OnItemsLoaded() {
                super(1);
            }
        }
        OnItemsLoaded itemsLoaded = new OnItemsLoaded();
        LambdaConsumer consumer = new LambdaConsumer(itemsLoaded, 8);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, onError);
        mapped.subscribe(observer);
        // Holding the observer lets onCleared cancel a load that is still in flight.
        cd.add(observer);
        return items;
    }

    /**
     * Sets hiddenFromShelf to prevent for every selected issue, stores it, reloads the list and
     * ends loading.
     */
    public final void setPrevented(boolean prevent) {
        CompositeDisposable cd = subscription;
        PreventCleanupTask task = new PreventCleanupTask(this, prevent);
        Completable completable = Completable.fromAction(task);
        Single<List<Issue>> itemsSingle = fetchItems();
        // delaySubscription runs the database task first and subscribes to fetchItems only after
        // it completes, so the reload sees the stored values. If the task throws, no fetch
        // happens.
        Single delayed = itemsSingle.delaySubscription(completable).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        final class OnPrevented extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                HubFragment hub = HubFragment.this;
                // Clears the flag directly instead of through setLoading, so selectedSet keeps its
                // contents.
                hub.loading = false;
                hub.loadingState.onNext(Boolean.FALSE);
                HubFragment.this.items.onNext(list);
                return Unit.INSTANCE;
            }

            OnPrevented() {
                super(1);
            }
        }
        OnPrevented prevented = new OnPrevented();
        ResultAdapter consumer = new ResultAdapter(prevented, 7);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, onError);
        delayed.subscribe(observer);
        cd.add(observer);
    }

    /**
     * Cold Single: nothing is read until it is subscribed, and each subscription reads the issues
     * again and appends them to allItems.
     */
    public final Single<List<Issue>> fetchItems() {
        Single source = Single.fromCallable(new TaskCallable(this, 2));
        final class MeasureItems extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                Intrinsics.checkNotNullParameter(list, "items");
                HubFragment hub = HubFragment.this;
                for (Issue issue : (List<Issue>) list) {
                    // Fills in missing cover dimensions from CoverSizes; an issue with no known
                    // size keeps zeros and skips the sizing step.
                    if (issue.coverWidth == 0 || issue.coverHeight == 0) {
                        CoverSize size = CoverSizes.find(issue);
                        if (size != null) {
                            issue.coverWidth = size.width;
                            issue.coverHeight = size.height;
                        }
                    }
                    int coverWidth = issue.coverWidth;
                    if (coverWidth != 0) {
                        int coverHeight = issue.coverHeight;
                        if (coverHeight != 0) {
                            int width = hub.pageWidth;
                            // Recomputes only while either page dimension is zero; once both are
                            // nonzero, later covers leave the size alone.
                            if (width == 0 || hub.pageHeight == 0) {
                                int availableWidth = hub.viewWidth;
                                int availableHeight = hub.viewHeight;
                                // Height follows the cover's aspect ratio, capped to a share of the view height.
                                hub.pageHeight = (int) ((float) coverHeight / coverWidth * width);
                                // The cap is a third of the view height on a tablet held taller
                                // than wide, and half otherwise. Example: a 300x400 cover,
                                // pageWidth 300, a 1080x1920 phone view gives pageHeight 400 and a
                                // cap of 960, so no scaling.
                                double maxHeight = availableHeight * (DeviceUtils.isTablet() && availableHeight > availableWidth ? 0.33 : 0.5);
                                double height = hub.pageHeight;
                                // Scales the width by the same factor to keep the aspect ratio. A
                                // height of 1200 against a cap of 960 turns width 300 into
                                // (int)(0.8*300)=240 and sets the height to 960.
                                if (height > maxHeight) {
                                    hub.pageWidth = (int) (maxHeight / height * hub.pageWidth);
                                    hub.pageHeight = (int) maxHeight;
                                }
                                AppSettings appSettings = AppContainer.getExistingInstance().getUserSettings();
                                int lastHeight = hub.pageHeight;
                                // The final height is saved in the user preferences each time it
                                // is recomputed.
                                appSettings.preferences.edit().putInt("publications_last_calculated_height", lastHeight).apply();
                            }
                        }
                    }
                }
                HubFragment.this.allItems.addAll(list);
                return list;
            }

            MeasureItems() {
                super(1);
            }
        }
        MeasureItems measureItems = new MeasureItems();
        // Reading and measuring both run on the io scheduler.
        return source.map(new ResponseMapper2(measureItems, 3)).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the new flag. Turning loading off also empties selectedSet, but selectedItems gets no
     * new emission for that.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        loadingState.onNext(loading);
        if (!this.loading) {
            selectedSet.clear();
        }
    }
}
