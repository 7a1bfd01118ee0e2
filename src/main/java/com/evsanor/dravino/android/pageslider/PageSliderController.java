/*
 * Keeps the page slider's state for one issue: the current page, the groups of pages shown
 * together, the label renderers and an LRU cache of thumbnails shared with the item views.
 * loadVisiblePages walks the pages the filter accepts and refreshes first-time ones through
 * notifyPagesReady. It then hands pages not yet loaded to a single-threaded load scheduler.
 * scheduleLoad opens the issue archive in the background and delivers it on the main thread. The
 * cache and both page-number sets are synchronized on themselves, taken in the order loadedPages,
 * queuedPages, bitmapCache.
 */
package com.evsanor.dravino.android.pageslider;

import android.graphics.Bitmap;

import app.RxCallbacks;
import app.di.AppContainer;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.AppExecutor;

import auth.DispatchAdapter;

import filters.PageFilter;

import handlers.ErrorConsumers;

import app.issue.IssueLayout;
import app.issue.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import loading.LoadCallable;

import app.catalog6.DataMapper;

import app.issue2.Issue;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import app.pageslider.PageLabel;
import app.pageslider.PageSliderItem;
import app.pageslider.RefreshPagesRunnable;

import androidx.collection.LruCache;
import timber.log.Timber;

public class PageSliderController {
    /**
     * Built in the static block on a pool of one thread with an unbounded queue, so work scheduled
     * on it runs one task at a time in submission order.
     */
    public static final Scheduler loadScheduler;
    public Issue document;
    public boolean loading;
    public PageFilter filter;
    public ArrayList<PageLabel> renderers = new ArrayList<>();
    public Page currentPage;
    /**
     * Each list is a group of pages shown as one slider item; getPageRange reads the first and
     * last page of the group that holds a page.
     */
    public HashMap<Integer, List<Page>> pageGroups = new HashMap<>();
    public ArrayList<PageSliderItem> pendingPages = new ArrayList<>();
    public ZipFile zipFile;
    public boolean closed;
    public final int imageHeight = AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelOffset(R.dimen.slider_item_image_height);
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds at most 20 entries keyed by Page; the item views lock this same object while they read
     * or change it.
     */
    public final LruCache<Page, CacheEntry> bitmapCache = new LruCache<>(20);
    public final HashSet<Integer> loadedPages = new HashSet<>();
    public final HashSet<Integer> queuedPages = new HashSet<>();
    /** Pages that the issue's downloaded PDF files hold, filled when a document is set. */
    public final HashSet<Integer> pdfPages = new HashSet<>();
    /**
     * Cleared at the start of each loadVisiblePages call, which disposes loads still running from
     * the previous call.
     */
    public final CompositeDisposable loadDisposables = new CompositeDisposable();

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingDeque(),
                new AppExecutor.NamedThreadFactory("PageSliderController"));
        Scheduler scheduler = Schedulers.single();
        loadScheduler = Schedulers.from(executor);
    }

    /**
     * tinted shows the tint over the image (the page is not available yet); complete marks a
     * placeholder, which, like a null bitmap, shows the logo instead.
     */
    public static final class CacheEntry {
        public Bitmap bitmap;
        public boolean tinted;
        public boolean complete;
        public Page page;
    }

    /**
     * An empty list does nothing. Only pages that the cache held (and now drops) are refreshed,
     * and the refresh is posted through the owner's handler instead of running on the caller's
     * thread.
     */
    public final void notifyPagesReady(List<Page> list) {
        if (!list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            // Locks the cache as the item views do, so a view cannot read an entry while it is
            // being dropped here.
            synchronized (this.bitmapCache) {
                for (Page page : list) {
                    if (this.bitmapCache.remove(page) != null) {
                        arrayList.add(page);
                    }
                }
            }
            if (!arrayList.isEmpty()) {
                // only the slider view's own controller subclass is ever instantiated
                PageSliderView.SliderController sliderController = (PageSliderView.SliderController) this;
                sliderController.owner.handler.post(new RefreshPagesRunnable(sliderController, arrayList));
            }
        }
    }

    public final Page getCurrentPage() {
        IssueLayout issueLayout;
        // Lazily fills currentPage from the layout, using document.scale as a page number
        // (setCurrentPage passes page numbers to setScale); without a document or layout it stays
        // null.
        if (this.currentPage == null && !(this.document == null || (issueLayout = this.document.layout) == null)) {
            this.currentPage = issueLayout.getPage(this.document.scale);
        }
        return this.currentPage;
    }

    /**
     * Returns null for a null page or one in no group; otherwise it returns the smaller and larger
     * of the group's first and last page numbers, as a single element when they match.
     */
    public final int[] getPageRange(Page page) {
        List<Page> list;
        HashMap<Integer, List<Page>> hashMap = this.pageGroups;
        if (hashMap == null) {
            list = null;
        } else if (page == null) {
            list = null;
        } else {
            // HashMap iteration order is unspecified, so if a page sits in more than one group,
            // which group is used is not fixed.
            Iterator<List<Page>> it = hashMap.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    list = null;
                    break;
                }
                list = it.next();
                if (list.contains(page)) {
                    break;
                }
            }
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Only the first and last pages count: [9, 8] gives {8, 9}, [5, 6, 7] gives {5, 7} and [4]
        // gives {4}.
        int i = list.get(0).number;
        int i2 = list.size() > 1 ? list.get(list.size() - 1).number : i;
        int min = Math.min(i, i2);
        int max = Math.max(i, i2);
        return min == max ? new int[]{min} : new int[]{min, max};
    }

    public final void setCurrentPage(Page page) {
        // A null page clears the selection without touching the document.
        if (page == null) {
            this.currentPage = null;
            return;
        }
        // The previous page is read through getCurrentPage so an unset page is first taken from
        // the document; setScale runs only when the number changes, so another Page object
        // numbered 3 replacing page 3 leaves the document alone.
        Page currentPage2 = getCurrentPage();
        this.currentPage = page;
        if (currentPage2 == null || currentPage2.number != page.number) {
            this.document.setScale(page.number);
        }
    }

    public final void loadVisiblePages() {
        // Runs before any checks, so even a call that returns early cancels the previous batch of
        // loads.
        this.loadDisposables.clear();
        try {
            if (!this.loading) {
                if (!(this.document == null || this.document.layout == null)) {
                    if (this.filter != null) {
                        int issueNumber = this.document.getIssueNumber();
                        synchronized (this.loadedPages) {
                            ArrayList arrayList = new ArrayList();
                            // Page numbers run from 1 up to and including getIssueNumber();
                            // numbers the filter rejects or the layout has no page for are left
                            // out.
                            for (int i = 1; i <= issueNumber; i++) {
                                if (this.filter.accepts(i)) {
                                    Page page = this.document.layout.getPage(i);
                                    if (page != null) {
                                        arrayList.add(page);
                                    }
                                }
                            }
                            if (!arrayList.isEmpty()) {
                                // A number enters queuedPages the first time it is seen here, and
                                // only those pages go to notifyPagesReady; with pages 1 and 3
                                // accepted and 3 already queued, only page 1 is passed on.
                                synchronized (this.queuedPages) {
                                    ArrayList<Page> arrayList2 = new ArrayList<>();
                                    Iterator it = arrayList.iterator();
                                    while (it.hasNext()) {
                                        Page page2 = (Page) it.next();
                                        if (!this.queuedPages.contains(Integer.valueOf(page2.number))) {
                                            this.queuedPages.add(Integer.valueOf(page2.number));
                                            arrayList2.add(page2);
                                        }
                                    }
                                    notifyPagesReady(arrayList2);
                                }
                            }
                            // Java monitors are reentrant, so taking the loadedPages lock again is
                            // allowed; removing by index without advancing keeps the next element
                            // from being skipped.
                            synchronized (this.loadedPages) {
                                int i2 = 0;
                                while (i2 < arrayList.size()) {
                                    if (this.loadedPages.contains(Integer.valueOf(((Page) arrayList.get(i2)).number))) {
                                        arrayList.remove(i2);
                                    } else {
                                        i2++;
                                    }
                                }
                            }
                            if (!arrayList.isEmpty()) {
                                CompositeDisposable compositeDisposable = this.loadDisposables;
                                // In RxJava the subscribeOn nearest the source wins, so the list
                                // is emitted on the computation scheduler; the later subscribeOn
                                // only moves the subscribe call itself onto loadScheduler.
                                Observable<Page> pages = Observable.fromIterable((List<Page>) arrayList);
                                TimeUnit unit = TimeUnit.SECONDS;
                                Scheduler scheduler = Schedulers.computation();
                                Objects.requireNonNull(unit, "unit is null");
                                Objects.requireNonNull(scheduler, "scheduler is null");
                                Observable<Page> delayed = pages.subscribeOn(scheduler);
                                // Each page is turned into a Single by DataMapper; results go to
                                // RxCallbacks.ON_NEXT and errors to ErrorConsumers.ON_ERROR.
                                DataMapper dataMapper = new DataMapper(this, 1);
                                compositeDisposable.add(delayed.flatMapSingle(dataMapper).subscribeOn(loadScheduler).subscribe(RxCallbacks.ON_NEXT, ErrorConsumers.ON_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure while building the batch is logged rather than thrown to the caller.
            Timber.Forest.e(th);
        }
    }

    /**
     * Loads the pages again after a pause cleared the pending loads. Does nothing without a
     * document or once the slider is detached.
     */
    public final void start() {
        if (this.document != null && !this.loading) {
            // Kept in disposables so the load is disposed together with the controller's other
            // subscriptions.
            this.disposables.add(scheduleLoad());
        }
    }

    public final Disposable scheduleLoad() {
        LoadCallable loadCallable = new LoadCallable(this);
        // LoadCallable opens the archive on the IO scheduler and the ZipFile is handed to
        // DispatchAdapter on the main thread; failures are only logged.
        Single<ZipFile> single = Single.fromCallable(loadCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DispatchAdapter dispatchAdapter = new DispatchAdapter(this, 10);
        io.reactivex.functions.Consumer<Throwable> onError = throwable -> Timber.Forest.e(throwable);
        ConsumerSingleObserver<ZipFile> observer = new ConsumerSingleObserver<ZipFile>(dispatchAdapter, onError);
        single.subscribe(observer);
        // The observer is itself the Disposable, so disposing it cancels the pending load or its
        // delivery.
        return observer;
    }

    public final PageLabel findRendererFor(Page page) {
        if (page == null) {
            return null;
        }
        // Returns the first renderer, in list order, whose range holds the page, or null when none
        // does.
        Iterator<PageLabel> it = this.renderers.iterator();
        while (it.hasNext()) {
            PageLabel next = it.next();
            if (next.isInRange(page)) {
                return next;
            }
        }
        return null;
    }
}
