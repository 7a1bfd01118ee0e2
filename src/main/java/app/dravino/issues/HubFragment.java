package app.dravino.issues;

import app.di.AppContainer;

import app.accounts.settings.ConsumerWrapper;
import app.accounts.settings.LibraryController;

import app.access.ConsumerAdapter;

import app.account.ResultAdapter;

import app.bus.EventBus;

import app.catalog6.ImageUrlRepository;
import app.catalog.data.ResponseMapper;
import app.catalog6.TaskCallable;

import app.config.AppSettings;

import app.consumers.FunctionConsumer;
import app.consumers.LambdaConsumer;

import app.covers.CoverSize;
import app.covers.CoverSizes;

import app.events.SelectionEvent;
import app.events.SignInEvent;

import app.functions.LambdaFunction;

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

/**
 * Issue list for the hub, with its loading flag, current selection and cover page size, kept
 * current by bus events.
 */
public final class HubFragment extends PageSize {

    public final MyLibrary repository;
    public final ServiceManager service;
    public final BooksDependencies settings;
    public final cr.a_2<Boolean> loadingState = new cr.a_2<>();
    public final cr.a_2<Set<Issue>> selectedItems = new cr.a_2<>();
    public final cr.a_2<List<Issue>> items = new cr.a_2<>();
    public final cr.a_2<Integer> pageCount = new cr.a_2<>();
    public final ArrayList allItems = new ArrayList<>();
    /**
     * Insertion-ordered selection. PreventCleanupTask saves the flag for these issues, and
     * setLoading(false) empties the set.
     */
    public final LinkedHashSet selectedSet = new LinkedHashSet<>();
    public int viewWidth;
    public int viewHeight;
    public boolean loading;

    public HubFragment(MyLibrary repository, ServiceManager service, BooksDependencies settings) {
        this.repository = repository;
        this.service = service;
        this.settings = settings;
        // Each bus listener goes into the shared container so that e() disposes it.
        hq.a_2 cd = this.subscription;
        fq.i_2 signInEvents = EventBus.INSTANCE.listen(SignInEvent.class);
        final class OnSignInHandler extends tr.l implements sr.l {
            @Override
            public final Object invoke(Object o) {
                HubFragment hub = HubFragment.this;
                // A sign-in only raises the loading flag; setPrevented and setLoading(false) lower
                // it again.
                hub.loading = true;
                hub.loadingState.c(Boolean.TRUE);
                return fr.n_2.a;
            }

            OnSignInHandler() {
                super(1);
            }
        }
        OnSignInHandler signInHandler = new OnSignInHandler();
        ConsumerWrapper consumer = new ConsumerWrapper(signInHandler, 4);

        cd.b(signInEvents.k(consumer));
        hq.a_2 cd2 = this.subscription;
        fq.i_2 selectionEvents = EventBus.INSTANCE.listen(SelectionEvent.class);
        final class OnSelectionHandler extends tr.l implements sr.l {
            @Override
            public final Object invoke(Object o) {
                SelectionEvent event = (SelectionEvent) o;
                if (event.selected) {
                    HubFragment.this.selectedSet.add(event.item);
                } else {
                    HubFragment.this.selectedSet.remove(event.item);
                }
                HubFragment hub = HubFragment.this;
                // Publishes the same mutable set every time, not a copy of it.
                hub.selectedItems.c(hub.selectedSet);
                return fr.n_2.a;
            }

            OnSelectionHandler() {
                super(1);
            }
        }
        OnSelectionHandler selectionHandler = new OnSelectionHandler();
        ConsumerAdapter consumer2 = new ConsumerAdapter(selectionHandler, 7);

        cd2.b(selectionEvents.k(consumer2));
        hq.a_2 cd3 = this.subscription;
        fq.i_2 libraryEvents = EventBus.INSTANCE.listen(MyLibrary.LibraryChangedEvent.class);
        final class OnLibraryChangedHandler extends tr.l implements sr.l {
            @Override
            public final Object invoke(Object o) {
                // Every library change fetches and republishes the full list.
                fq.v<List<Issue>> single = HubFragment.this.fetchItems().u(gq.a_2.a()).D(br.a_2.c);
                OnNextFunction onNext = new OnNextFunction(HubFragment.this.items);
                FunctionConsumer itemsConsumer = new FunctionConsumer(onNext, 7);
                kq.a_2.m_2 onError = kq.a_2.e;
                single.c(new mq.g_2<>(itemsConsumer, onError));
                return fr.n_2.a;
            }

            OnLibraryChangedHandler() {
                super(1);
            }
        }
        OnLibraryChangedHandler libraryChangedHandler = new OnLibraryChangedHandler();
        LibraryController consumer3 = new LibraryController(libraryChangedHandler, 6);

        cd3.b(libraryEvents.k(consumer3));
    }

    /**
     * Stores view and page size, then combines the base URL and item list. Returns the items
     * holder, which receives the list once both are loaded.
     */
    public final fq.p_2<List<Issue>> loadPage(int width, int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // For example, a width of 200 gives an estimated height of 258.
        pageWidth = width;
        // Initial height estimate from the width.
        pageHeight = (int) (width * 1.29F);
        Service current = service.getCurrentService();
        hq.a_2 cd = subscription;
        fq.v baseUrlSingle = ImageUrlRepository.getBaseUrl(current);
        fq.v<List<Issue>> itemsSingle = fetchItems();
        ZipFunction zip = ZipFunction.INSTANCE;
        // ZipFunction pairs the URL with the list, and ExtractItems then stores the URL and passes
        // only the list on.
        fq.v zipped = fq.v.I(baseUrlSingle, itemsSingle, new BiFunctionAdapter(zip, 0));
        final class ExtractItems extends tr.l implements sr.l {
            @Override
            public final Object invoke(Object o) {
                fr.h_2 data = (fr.h_2) o;
                tr.j_2.f(data, "data");
                Object first = data.b;
                tr.j_2.e(first, "<get-first>(...)");
                HubFragment.this.baseUrl = (String) first;
                return (List) data.c;
            }

            ExtractItems() {
                super(1);
            }
        }
        ExtractItems extractItems = new ExtractItems();
        LambdaFunction mapper = new LambdaFunction(extractItems, 2);
        fq.v mapped = new sq.r_2<>(zipped, mapper).D(br.a_2.c);
        final class OnItemsLoaded extends tr.l implements sr.l {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                HubFragment.this.items.c(list);
                return fr.n_2.a;
            }

            OnItemsLoaded() {
                super(1);
            }
        }
        OnItemsLoaded itemsLoaded = new OnItemsLoaded();
        LambdaConsumer consumer = new LambdaConsumer(itemsLoaded, 8);
        kq.a_2.m_2 onError = kq.a_2.e;
        mq.g_2 observer = new mq.g_2<>(consumer, onError);
        mapped.c(observer);
        // Added to the container so that e() disposes a load still in flight.
        cd.b(observer);
        return items;
    }

    /**
     * Combines the save task with a fresh fetch. On success it clears the loading flag and
     * publishes the new list.
     */
    public final void setPrevented(boolean prevent) {
        hq.a_2 cd = subscription;
        PreventCleanupTask task = new PreventCleanupTask(this, prevent);
        nq.g_2 completable = new nq.g_2(task);
        fq.v<List<Issue>> itemsSingle = fetchItems();
        fq.v delayed = new sq.d_2<>(itemsSingle, completable).u(gq.a_2.a()).D(br.a_2.c);
        final class OnPrevented extends tr.l implements sr.l {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                HubFragment hub = HubFragment.this;
                hub.loading = false;
                hub.loadingState.c(Boolean.FALSE);
                HubFragment.this.items.c(list);
                return fr.n_2.a;
            }

            OnPrevented() {
                super(1);
            }
        }
        OnPrevented prevented = new OnPrevented();
        ResultAdapter consumer = new ResultAdapter(prevented, 7);
        kq.a_2.m_2 onError = kq.a_2.e;
        mq.g_2 observer = new mq.g_2<>(consumer, onError);
        delayed.c(observer);
        // Added to the container so that e() disposes it along with the other subscriptions.
        cd.b(observer);
    }

    /**
     * Loads issues through TaskCallable and fills in missing cover sizes. When no page size is set
     * yet, it derives one from a cover.
     */
    public final fq.v<List<Issue>> fetchItems() {
        fq.v source = fq.v.r(new TaskCallable(this, 2));
        final class MeasureItems extends tr.l implements sr.l {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                tr.j_2.f(list, "items");
                HubFragment hub = HubFragment.this;
                for (Issue issue : (List<Issue>) list) {
                    // Issues missing either cover dimension take both from CoverSizes when a match
                    // exists. Otherwise they stay 0 and are skipped below.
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
                            if (width == 0 || hub.pageHeight == 0) {
                                int availableWidth = hub.viewWidth;
                                int availableHeight = hub.viewHeight;
                                // Height follows the cover's aspect ratio, capped to a share of the view height.
                                hub.pageHeight = (int) ((float) coverHeight / coverWidth * width);
                                // Portrait tablets cap the height at a third of the view, all
                                // other cases at half. A portrait tablet with viewHeight 1200 caps
                                // at 396.
                                double maxHeight = availableHeight * (DeviceUtils.isTablet() && availableHeight > availableWidth ? 0.33 : 0.5);
                                double height = hub.pageHeight;
                                if (height > maxHeight) {
                                    // Width shrinks by the same ratio to keep the aspect. Height
                                    // 600 against a cap of 396 scales width 300 to 198.
                                    hub.pageWidth = (int) (maxHeight / height * hub.pageWidth);
                                    hub.pageHeight = (int) maxHeight;
                                }
                                AppSettings appSettings = AppContainer.getExistingInstance().getAppSettings();
                                int lastHeight = hub.pageHeight;
                                // Saves the height after capping under
                                // publications_last_calculated_height.
                                appSettings.preferences.edit().putInt("publications_last_calculated_height", lastHeight).apply();
                            }
                        }
                    }
                }
                // Each fetch appends the whole list to allItems; nothing here clears it first.
                HubFragment.this.allItems.addAll(list);
                return list;
            }

            MeasureItems() {
                super(1);
            }
        }
        MeasureItems measureItems = new MeasureItems();
        return source.t(new ResponseMapper(measureItems, 3)).D(br.a_2.c);
    }

    /**
     * Turning loading off also drops the current selection.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        loadingState.c(loading);
        if (!this.loading) {
            selectedSet.clear();
        }
    }
}
