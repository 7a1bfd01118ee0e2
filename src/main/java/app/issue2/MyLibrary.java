/*
 * Keeps the in-memory list of library issues, loaded lazily from the my_library_items table and
 * guarded by one static read-write lock. The synchronized sync path sends unreported open
 * statistics in a get-messages request and attaches SAX listeners to the response tree. It then
 * merges whatever the purchase and update lists hold into the list and the database, attaches
 * plastic-bag banner configs and prunes a copy. Pruning deletes items that have expired, whose
 * clock was rolled back, that duplicate a live cid, or that go over the per-publication limit.
 * Many lookup methods delegate to a few scanners that take the read lock or work on a snapshot.
 */
package app.issue2;

import android.database.Cursor;
import android.sax.Element;
import android.text.TextUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.AccessChecker;
import app.access.Ref;
import app.analytics2.DownloadTrackEnabledListener;
import app.analytics2.ReadTrackEnabledListener;
import app.analytics2.ReadTrackThresholdListener;
import app.article.xml.FlagTextListener;
import app.auth.BooleanTextListener;
import app.auth.ResultTextBinder;
import app.auth.TextBinder;
import app.auth.TextElementHandler;
import app.auth.TextFlagListener;
import wg.ArticleItem;
import app.books.open.LibraryItemComparator;
import app.catalog6.IssueApi;
import app.catalog6.PlasticBagFeed;
import app.catalog6.ServerRequest;
import db.BaseDbAdapter;
import app.di.AppContainer;
import document.DocumentItem;
import app.events.AppEventBus;
import app.issue.BookmarksRestrictedListener;
import app.issue.DeliciousDisabledListener;
import app.issue.DiggitDisabledListener;
import app.issue.ElementEndListener;
import app.issue.LanguageTextListener;
import app.issue.OpenReportStartListener;
import app.issue.Page;
import app.issue.PageRect;
import app.library.db.MyLibraryItemDbAdapter;
import app.library.db.MyLibraryStatsDbAdapter;
import logging.Log2;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import app.util.ParseUtils;
import app.vote.VoteTextListener;
import ads2.BannerConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Instances share the static lock and refreshing flag, so two MyLibrary objects would block each
 * other and share one refresh guard.
 */
public final class MyLibrary {

    /**
     * Stays null until getItems first loads it. loadFromDatabase replaces it as a whole, and
     * mutators skip their change while it is null.
     */
    public ArrayList items;
    /**
     * refresh returns at once while this is true. refresh clears it itself only when it finds no
     * services to query.
     */
    public static volatile boolean refreshing;

    /**
     * A full refresh queries every service this manager returns.
     */
    public ServiceManager catalog;
    /**
     * SimpleDateFormat is not thread-safe, so findByIssuePrefixAndDate formats under a monitor on
     * this instance. The pattern gives eight digits: year, month, day.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    /**
     * Scans take the read lock and list mutations take the write lock. getItems also uses this
     * object as a plain monitor for the first load, which does not interact with either of its
     * read or write locks.
     */
    public final static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Runs four pruning passes over the given list, each iterating a fresh copy so it can remove
     * from the original as it goes. Every removed item gets deleteIssue and leaves only the given
     * list, which callers pass as a copy. One LibraryChangedEvent is posted at the end, and only
     * if at least one item went.
     */
    public static void removeInvalidItems(List<Issue> libraryItems) {
        // An empty list returns before any configuration is read and posts no event.
        if (libraryItems.isEmpty()) return;
        int removedCount = 0;
        long time = System.currentTimeMillis();
        String expirationPeriod = AppContainer.getExistingInstance().appContext.getString(R.string.purchase_advice_expiration_period);
        // The expiry window in days comes from a string resource, with 14 passed as the fallback
        // when it does not parse.
        int expirationDays = ParseUtils.parseIntOrDefault(expirationPeriod, 14);
        boolean isExpirationDisabled = AppContainer.getExistingInstance().getAppConfiguration().settings.expirationDisabled;

        List<Issue> libraryItemsCopy = new ArrayList<>(libraryItems);
        for (Issue libraryItem : libraryItemsCopy) {
            // Pass one looks only at deleted items that are not hiddenFromShelf. The
            // expirationDisabled setting skips it entirely, as it does pass two.
            if (libraryItem.hiddenFromShelf || !libraryItem.deleted || isExpirationDisabled) {
                continue;
            }
            // An item expires when its publishDate is already past. Otherwise, if it has a
            // firstReadDate, it expires once its issue date is more than expirationDays old.
            boolean isExpired = libraryItem.publishDate != null && libraryItem.publishDate.getTime() < time;
            if (!isExpired && libraryItem.firstReadDate != null) {
                long elapsedTime = time - libraryItem.getIssueDate().getTime();
                // The long literal keeps the product from overflowing. Example: 14 days gives
                // 1,209,600,000 ms, and an issue dated 15 days back (1,296,000,000 ms) is expired.
                isExpired = elapsedTime > 86400000L * expirationDays;
            }
            if (isExpired) {
                libraryItem.deleteIssue();
                libraryItems.remove(libraryItem);
                removedCount++;
            }
        }

        //Remove recent issues when the clock was rolled back or they expired
        libraryItemsCopy = new ArrayList<>(libraryItems);
        for (Issue libraryItem : libraryItemsCopy) {
            // Pass two covers recent issues only. Each one is deleted if the clock check reports a
            // rollback or its publishDate has passed.
            if (!libraryItem.isRecentIssue() || isExpirationDisabled) {
                continue;
            }
            // The rollback check runs once per recent item, not once per call.
            boolean isClockRolledBack = AccessChecker.isClockRolledBack(AppContainer.getExistingInstance().appContext);
            boolean isExpired = libraryItem.publishDate.getTime() < time;
            if (isClockRolledBack || isExpired) {
                Log2.logger.setTag("MyLibraryCatalog");
                Log2.logger.debug("Deleting item because of clock: " + isClockRolledBack + " expiration: " + isExpired);
                libraryItem.deleteIssue();
                libraryItems.remove(libraryItem);
                removedCount++;
            }
        }

        //Remove deleted items whose cid still has a regular item
        {
            // Pass three first collects the cids of live items, meaning those neither deleted nor
            // hidden.
            HashSet<String> cids = new HashSet<>();
            libraryItemsCopy = new ArrayList<>(libraryItems);
            for (Issue libraryItem : libraryItemsCopy) {
                if (libraryItem.deleted || libraryItem.hidden) {
                    continue;
                }
                cids.add(libraryItem.getCid());
            }
            libraryItemsCopy = new ArrayList<>(libraryItems);
            for (Issue libraryItem : libraryItemsCopy) {
                // Then each deleted item that is not hiddenFromShelf is dropped when a live item
                // of the same cid exists. Example: cid A with one live and one deleted item loses
                // the deleted one.
                if (libraryItem.hiddenFromShelf || !libraryItem.deleted) {
                    continue;
                }
                if (cids.contains(libraryItem.getCid())) {
                    libraryItem.deleteIssue();
                    libraryItems.remove(libraryItem);
                    removedCount++;
                }
            }
        }

        if (!libraryItems.isEmpty()) {
            //Keep at most the configured number of items per cid
            int maxIssuesPerCid = AppContainer.getExistingInstance().getUserSettings().getMaxIssuesPerPublication();
            // A limit of zero or less turns pass four off.
            if (maxIssuesPerCid > 0) {
                Hashtable<String, ArrayList<Issue>> cidTable = new Hashtable<>();
                List<Issue> items = new ArrayList<>(libraryItems);
                // The sort decides which items survive: the first maxIssuesPerCid per cid in
                // comparator order are kept. Example: a limit of 2 and live items x, y, z of one
                // cid in that order deletes z.
                Collections.sort(items, new LibraryItemComparator());

                for (Issue item : items) {
                    if (item.hiddenFromShelf) {
                        continue;
                    }
                    // Deleted and hidden items neither count toward the limit nor get removed by
                    // it.
                    if (item.deleted || item.hidden) {
                        continue;
                    }
                    ArrayList<Issue> itemsPerCid = cidTable.get(item.getCid());
                    if (itemsPerCid == null) {
                        itemsPerCid = new ArrayList<>();
                        cidTable.put(item.getCid(), itemsPerCid);
                    }
                    if (itemsPerCid.size() < maxIssuesPerCid) {
                        itemsPerCid.add(item);
                    } else {
                        item.deleteIssue();
                        libraryItems.remove(item);
                        removedCount++;
                    }
                }
            }
        }
        if (removedCount > 0) {
            AppEventBus.bus.post(new LibraryChangedEvent());
        }

    }

    /**
     * Runs a full sync with fresh empty lists and keepRefreshState false, so a merged change also
     * schedules a background refresh. The result is syncItems' send status.
     */
    public final synchronized boolean sync(Service service) {
        return syncItems(service, new ArrayList<>(), new ArrayList<>(), false);
    }

    /**
     * Posted by syncItems only when a change happened and the update list was non-empty.
     */
    public static final class LibraryRefreshEvent {}

    /**
     * Posted after any list mutation made through this class or by pruning that removed something.
     */
    public static final class LibraryChangedEvent {}

    /**
     * Carries the message ids gathered during a sync to IssueApi.deleteMessages on the default
     * executor. Its own copy of the list lets the caller clear the original straight away.
     */
    private static final class ServiceTask extends AppExecutor.CancellableTask {
        private final Service service;
        private final List messages;

        ServiceTask(Service service, List messages) {
            this.service = service;
            this.messages = messages;
        }

        @Override
        public void run() {
            // A failed deletion is only reported. Nothing is retried and the sync result is
            // unaffected.
            try {
                IssueApi.deleteMessages(service, messages);
            } catch (Throwable ex) {
                Log2.report(ex);
            }
        }
    }

    /**
     * Builds and sends the get-messages request, then merges purchaseList and updateList into the
     * library. Both lists go to the message start listener before sending, and whatever they hold
     * afterwards drives the merge even when sending failed. It returns false only if the send step
     * throws. Synchronized, so only one sync per instance runs at a time.
     */
    public final synchronized boolean syncItems(Service service, final List<Issue> purchaseList, final List<Issue> updateList, boolean keepRefreshState) {
        final Ref srv = new Ref<>();
        final ArrayList<Long> refreshMessages = new ArrayList<>();

        String method = "get-messages";
        // Ties each random guid in the open reports to its issue code. The map goes to the
        // open-result listener so a result can be matched back.
        final HashMap<UUID, String> map = new HashMap<>();
        ServerRequest request = new ServerRequest(method, false);
        StringBuilder open_reports = new StringBuilder();

        // Only statistics rows not yet marked reported are sent.
        Cursor statsCursor = BaseDbAdapter.query(AppContainer.getExistingInstance().databaseHelper.getReadableDatabase(), "my_library_stats", new String[] { "issue_id", "open_time" }, "reported=0", null, null);
        if (statsCursor != null) {
            try {
                // The print-reports wrapper is added only when rows exist. Otherwise the extra XML
                // holds just the thumbnail-width element.
                if (statsCursor.getCount() > 0) {
                    open_reports.append("<print-reports>");
                    int issue_id_idx = statsCursor.getColumnIndex("issue_id");
                    int open_time_idx = statsCursor.getColumnIndex("open_time");
                    while (statsCursor.moveToNext()) {
                        String issueCode = statsCursor.getString(issue_id_idx);
                        String open_time = statsCursor.getString(open_time_idx);
                        // Every row gets a new random guid, so two rows for the same issue code
                        // get distinct entries in the map.
                        UUID uuid = UUID.randomUUID();
                        map.put(uuid, issueCode);
                        open_reports.append(String.format("<open guid=\"%s\" issueid=\"%s\" datetime=\"%s\" />",  uuid, issueCode, open_time));
                    }

                    open_reports.append("</print-reports>");
                }
            } finally {
                // The cursor is closed even if building the XML throws.
                statsCursor.close();
            }
        }

        open_reports.append("<thumbnail-width>768</thumbnail-width>");
        request.extraXml = open_reports.toString();


        // All listeners must be attached to the response element tree before
        // sendWithDefaultTimeout, because the response is parsed against this tree.
        Element openReportResult = request.responseElement.getChild("open-reports-result");
        final Ref<Long> lastSentTime = new Ref<>();

        Element open = openReportResult.getChild("open");
        open.setStartElementListener(new OpenReportStartListener(this, map, 1));

        // The timestamp is taken before sending and shared with the message listener through the
        // Ref.
        lastSentTime.value = System.currentTimeMillis();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        Element message = request.responseElement.getChild("message");
        // One start listener per message element receives the merge lists, the shared Ref, the
        // refresh-id list, the date format and the service.
        message.setStartElementListener(new NewspaperStartListener(lastSentTime, purchaseList, srv, refreshMessages, updateList, sdf, service));

        message = message.getChild("issue-id");
        // Every child listener below writes into the same shared Ref, srv. The integer arguments
        // are passed to the listener constructors as given.
        message.setEndTextElementListener(new XmlTextElementHandler(srv, 0));

        // message is reassigned at each step, so every child element is reached again from
        // responseElement's message element.
        message = request.responseElement.getChild("message").getChild("title");
        message.setEndTextElementListener(new TitleOrRectListener(srv, 0));
        message = request.responseElement.getChild("message").getChild("pages");
        message.setEndTextElementListener(new IssueNumberListener(srv));

        message = request.responseElement.getChild("message").getChild("enable-smart");
        message.setEndTextElementListener(new BooleanTextListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("parent-name");
        message.setEndTextElementListener(new ResultTextBinder(srv, 1));

        message = request.responseElement.getChild("message").getChild("supplement-name");
        message.setEndTextElementListener(new TextFlagListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("parent-cid");
        message.setEndTextElementListener(new TextBinder(srv, 2));

        message = request.responseElement.getChild("message").getChild("country");
        message.setEndTextElementListener(new TextElementHandler(srv, 1));

        message = request.responseElement.getChild("message").getChild("language");
        message.setEndTextElementListener(new LanguageTextListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("sound-disabled");
        message.setEndTextElementListener(new TrimmedIntListener(srv));

        message = request.responseElement.getChild("message").getChild("smartflow-disabled");
        message.setEndTextElementListener(new IssueDateListener2(srv, 0));

        message = request.responseElement.getChild("message").getChild("bookmarks-restricted");
        message.setEndTextElementListener(new BookmarksRestrictedListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("page-printing-disabled");
        message.setEndTextElementListener(new ItemAvailabilityListener(srv, 0));

        message = request.responseElement.getChild("message").getChild("article-printing-disabled");
        message.setEndTextElementListener(new IssueSummaryListener(srv, 0));

        message = request.responseElement.getChild("message").getChild("comments-disabled");
        message.setEndTextElementListener(new IssueFieldListener(srv, 0));

        message = request.responseElement.getChild("message").getChild("article-email-sharing-disabled");
        message.setEndTextElementListener(new ItemAdvancedFlagListener(srv, 0));

        message = request.responseElement.getChild("message").getChild("diggit-disabled");
        message.setEndTextElementListener(new DiggitDisabledListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("delicious-disabled");
        message.setEndTextElementListener(new DeliciousDisabledListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("facebook-disabled");
        message.setEndTextElementListener(new DownloadTrackEnabledListener(srv, 2));

        message = request.responseElement.getChild("message").getChild("twitter-disabled");
        message.setEndTextElementListener(new ReadTrackEnabledListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("livejournal-disabled");
        message.setEndTextElementListener(new ReadTrackThresholdListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("wordpress-disabled");
        message.setEndTextElementListener(new ActivationResultListener(srv, 0));

        message = request.responseElement.getChild("message").getChild("evernote-disabled");
        message.setEndTextElementListener(new ElementEndListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("instapaper-disabled");
        message.setEndTextElementListener(new IssueFlagListener(srv, 0));

        message = request.responseElement.getChild("message").getChild("onenote-disabled");
        message.setEndTextElementListener(new IssueValueListener(srv, 0));

        message = request.responseElement.getChild("message").getChild("translation-disabled");
        message.setEndTextElementListener(new PageCountListener(srv, 0));

        message = request.responseElement.getChild("message").getChild("translation-disabled-by-publisher");
        message.setEndTextElementListener(new FlagTextListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("copy-article-disabled");
        message.setEndTextElementListener(new TextFieldListener(srv, 0));

        message = request.responseElement.getChild("message").getChild("vote");
        message.setEndTextElementListener(new VoteTextListener(srv, 1));

        message = request.responseElement.getChild("message").getChild("get-license-url3");
        // This listener alone also receives the service, alongside the shared Ref.
        message.setEndTextElementListener(new UrlBuildingEndListener(srv, service));

        message = request.responseElement.getChild("message").getChild("expiration-date");
        message.setEndTextElementListener(new DateEndListener(srv));

        boolean ok = true;
        try {
            // Parsing, and with it the filling of the merge lists and refreshMessages, happens
            // during this call.
            request.sendWithDefaultTimeout(service, null);

            // The task gets a copy because refreshMessages is cleared on this thread right after.
            // Deletion runs on the default executor, not inline.
            if (!refreshMessages.isEmpty()) {
                ArrayList<Long> refreshMessagesArray = new ArrayList<>(refreshMessages);
                AppExecutor.DEFAULT.execute(new ServiceTask(service, refreshMessagesArray));
            }
        } catch (Throwable ex) {
            // Any Throwable, including one from parsing, is reported and makes the result false.
            // The merge below still runs on whatever the lists contain.
            Log2.report(ex);
            ok = false;
        }
        refreshMessages.clear();
        boolean changed = false;
        if (!purchaseList.isEmpty()) {

            // Purchases are merged in LibraryItemComparator order.
            Collections.sort(purchaseList, new LibraryItemComparator());

            for (int i = 0; i < purchaseList.size(); i++) {
                Issue issue = purchaseList.get(i);

                // When the catalog knows the cid, the issue takes its publication type and
                // schedule, type 1 or 0 from radioAvailable, and lastPage from a positive
                // pageLimit, otherwise 0.
                Publication2 publications = AppContainer.getExistingInstance().getBookmarkService().findPublication(service, issue.getCid());
                if (publications != null) {
                    issue.catalogEntry = publications.publicationType;
                    issue.schedule = publications.schedule;
                    issue.type = publications.radioAvailable ? 1 : 0;
                    issue.lastPage = publications.pageLimit > 0 ? publications.pageLimit : 0;
                }
                // Items are matched by the first twelve characters of the issue code, so every
                // issue code here must be at least twelve characters long.
                String prefix = issue.issueCode.substring(0, 12);
                Issue existingItem = findByIssuePrefix(prefix);
                // A deleted match is replaced by the purchase, which takes over its row id,
                // lastOpenedTime and any positive sync or download time. A live match leaves the
                // purchase unmerged.
                if (existingItem != null) {
                    if (existingItem.deleted) {
                        issue.serialId =   existingItem.serialId;
                        issue.lastOpenedTime = existingItem.lastOpenedTime;
                        if (existingItem.syncTime > 0) issue.syncTime =  (existingItem.syncTime);
                        if (existingItem.downloadTime > 0) issue.downloadTime = existingItem.downloadTime;

                        // The existing row is rewritten under the inherited serialId, and page
                        // files are cleared before the swap in the list.
                        MyLibraryItemDbAdapter.updateItem(issue);
                        issue.deletePages();

                        lock.writeLock().lock();
                        getItems().remove(existingItem);
                        getItems().add(issue);
                        lock.writeLock().unlock();
                    }

                } else {
                    // With no match the issue gets a cache directory and a new row, and the
                    // inserted row id becomes its serialId.
                    issue.selectCacheDir();
                    issue.serialId = MyLibraryItemDbAdapter.insertItem(issue);
                    issue.deletePages();
                    purchaseList.add(issue);

                    lock.writeLock().lock();
                    getItems().add(issue);
                    lock.writeLock().unlock();
                }
            }
            // Any non-empty purchase list marks the library changed, even if every purchase
            // matched a live item.
            changed = true;
        }
        if (!updateList.isEmpty()) {
            Collections.sort(updateList, new LibraryItemComparator());

            for (int i = 0; i < updateList.size(); i++) {
                Issue issue = updateList.get(i);
                String prefix = issue.issueCode.substring(0, 12);
                Issue existingItem = findByIssuePrefix(prefix);

                if (existingItem != null) {

                    // An identical code means the stored issue is reused. Its sync state is reset
                    // if needed, its layout file is deleted and it is reactivated unless partial.
                    if (existingItem.getIssueCode().equals(issue.getIssueCode())) {

                        if (existingItem.isNeedsSync()) existingItem.resetState();
                        existingItem.getLayoutFile().delete();

                        // Clears the bits with values 8 and 1 and keeps the rest. Example: flags
                        // 13 (binary 1101) become 4 (binary 0100).
                        existingItem.flags.set(existingItem.getFlags() & ~8 & ~1);

                        if (!existingItem.isPartial()) existingItem.setActive(true);

                    } else {


                        // A same-prefix item with a different code is replaced. The new issue
                        // keeps the old positive sync and download times, and the deletion, insert
                        // and append run under the write lock.
                        if (existingItem.syncTime > 0) issue.syncTime = existingItem.syncTime;
                        if (existingItem.downloadTime > 0) issue.downloadTime = existingItem.downloadTime;

                        lock.writeLock().lock();
                        try {

                        existingItem.deleteIssue();

                        issue.serialId = MyLibraryItemDbAdapter.insertItem(issue);
                        getItems().add(issue);

                        } finally {
                            lock.writeLock().unlock();
                        }

                    }
                    // Only updates that matched an existing prefix count as a change. Unmatched
                    // updates are ignored.
                    changed = true;
                }
            }
        }


        // Banner configs are fetched from the default service for the whole list and attached to
        // every item while the write lock is held.
        boolean supportPlasticBag = AppContainer.getExistingInstance().getAppConfiguration().features.plasticBagEnabled;
        if (supportPlasticBag) {
            lock.writeLock().lock();
            try {
                List<BannerConfig> plasticBagItems = PlasticBagFeed.fetchPlasticBagItems(AppContainer.getExistingInstance().getServiceManager().getDefault(), getItems());
                for (Issue item : getItems()) {
                    BannerConfig.attachConfig(plasticBagItems, item);
                }
            } catch (Exception ex) {
                Log2.report(ex);
            }
            lock.writeLock().unlock();
        }

        if (changed) {
            // Pruning runs on a copy, so the pruning passes remove items from that copy rather
            // than from the library list.
            removeInvalidItems(new ArrayList<>(getItems()));
            if (!updateList.isEmpty())
                AppEventBus.bus.post(new LibraryRefreshEvent());

            AppEventBus.bus.post(new LibraryChangedEvent());
            // Callers that pass keepRefreshState true get no scheduled refresh. Otherwise
            // scheduleRefresh is called with -1L.
            if (!keepRefreshState) {
                AppContainer.getExistingInstance().bgHandler.scheduleRefresh(-1L);
            }
        }
        return ok;
    }

    /**
     * Deletes reported statistics for issue codes no longer in the library. Example: reported rows
     * for codes A and B with only A in the library deletes B's stats. Matching is case-sensitive
     * because it uses a HashSet of the exact codes.
     */
    public static void clearReportedStats(MyLibrary myLibrary) {
        HashSet<String> issuesMap = new HashSet<>();
        List<Issue> items = myLibrary.copyItems();
        for (Issue item : items) {
            issuesMap.add(item.getIssueCode());
        }

        ArrayList<String> issueIds = new ArrayList<>();
        String[] columns = new String[] { "issue_id", "open_time" };
        // Only rows already marked reported are candidates. Unreported ones wait for the next
        // sync.
        Cursor statsCursor = BaseDbAdapter.query(AppContainer.getExistingInstance().databaseHelper.getReadableDatabase(), "my_library_stats", columns, "reported=1", null, null);
        if (statsCursor != null) {
            try {
                int issue_id_idx = statsCursor.getColumnIndex("issue_id");
                while (statsCursor.moveToNext()) {
                    String issueCode = statsCursor.getString(issue_id_idx);
                    issueIds.add(issueCode);
                }
            } catch (Exception ex) {
                Log2.report(ex);
            } finally {
                statsCursor.close();
            }
            // Deletions run after the cursor is closed, one call per stale issue id. An id listed
            // twice is deleted twice.
            for (String issueId : issueIds) {
                if (!issuesMap.contains(issueId)) {
                    MyLibraryStatsDbAdapter.deleteStats(issueId);
                }
            }
        }
    }

    /**
     * The item list is not loaded here; the first getItems call loads it.
     */
    public MyLibrary(ServiceManager serviceManager) {
        catalog = serviceManager;
    }

    /**
     * A full refresh queries every catalog service. A partial one asks the service factory for
     * reachable services, passing true. The flag check and set are separate steps, so they keep
     * out re-entry only on one thread.
     */
    public final void refresh(final boolean full) {
        if (refreshing) return;
        refreshing = true;
        List<Service> services;
        if (full) {
            services = catalog.getAll();
        } else {
            services = AppContainer.getExistingInstance().getServiceFactory().getReachableServices(true);
        }
        // With nothing to query, the flag is reset at once, because no subscriber would run to do
        // it.
        if (services.isEmpty()) {
            refreshing = false;
            return;
        }

        Observable<Service> from = Observable.fromIterable(services);
        // No scheduler is applied, so RxJava maps each service on the calling thread during
        // subscribe. ServiceMapper gets this library and the full flag, and ResetFlagAction
        // handles completion and errors.
        new ObservableMap<>(from, new ServiceMapper(this, full)).subscribe(ResetFlagAction.ACTION, ResetFlagAction.ERROR);
    }

    /**
     * Queues pruning of a snapshot followed by stats cleanup on the default executor, and returns
     * before either runs.
     */
    public final void refreshAsync() {
        AppExecutor.DEFAULT.execute(new AppExecutor.CancellableTask() {
            @Override
            public void run() {
                List<Issue> items = MyLibrary.this.getItems();
                // getItems can still be null when the database query returned no cursor.
                if (items != null) {
                    List<Issue> lastScanlist  = new ArrayList<>(items);
                    removeInvalidItems(lastScanlist);
                    clearReportedStats(MyLibrary.this);
                }
            }
        });
    }

    /**
     * Rebuilds the whole item list from my_library_items, creating the Issue subclass named by
     * each row's type. After the cursor is closed it replaces items in one assignment. It then
     * backfills type and lastPage from the catalog for rows that stored -1.
     */
    public final void loadFromDatabase() {
        // This per-thread formatter parses download_date. expiration_date uses timestampFormat
        // instead.
        SimpleDateFormat sdf = MyLibraryItemDbAdapter.dateFormatThreadLocal.get();

        Cursor cursor = BaseDbAdapter.query(AppContainer.getExistingInstance().databaseHelper.getReadableDatabase(), "my_library_items", new String[] { "ROWID", "*" }, null, null, null);
        // A null cursor leaves items untouched, so on a first load it stays null.
        if (cursor == null) return;

        ArrayList<Issue> list = new ArrayList<>();
        try {
            // getColumnIndex gives -1 for a column that does not exist. Only width and height are
            // guarded against that below.
            final int rowid_col = cursor.getColumnIndex("rowid");

            final int issue_id_col = cursor.getColumnIndex("issue_id");
            final int title_col = cursor.getColumnIndex("title");
            final int pages_count_col = cursor.getColumnIndex("pages_count");
            final int enable_smart_col = cursor.getColumnIndex("enable_smart");
            final int parent_col = cursor.getColumnIndex("parent_name");
            final int country_col = cursor.getColumnIndex("country");
            final int language_col = cursor.getColumnIndex("language");
            final int state_col = cursor.getColumnIndex("state");
            final int listeners_col = cursor.getColumnIndex("license_urls");
            final int pno_col = cursor.getColumnIndex("current_page_number");
            final int certificate_col = cursor.getColumnIndex("certificate");
            final int advice_col = cursor.getColumnIndex("advice");
            final int rtl_col = cursor.getColumnIndex("is_right_to_left");
            final int message_id_col = cursor.getColumnIndex("message_id");
            final int download_date_col = cursor.getColumnIndex("download_date");
            final int expiration_date_col = cursor.getColumnIndex("expiration_date");
            final int prevent_cleanup_col = cursor.getColumnIndex("prevent_cleanup");
            final int service_name_col = cursor.getColumnIndex("service_name");
            final int layout_col = cursor.getColumnIndex("layout_version");
            final int language_support_col = cursor.getColumnIndex("language_support");
            final int sound_disabled_col = cursor.getColumnIndex("sound_disabled");
            final int is_opened_col = cursor.getColumnIndex("is_opened");
            final int is_smartflow_disabled_col = cursor.getColumnIndex("is_smartflow_disabled");
            final int is_bookmarks_restricted_col = cursor.getColumnIndex("is_bookmarks_restricted");
            final int is_page_printing_disabled_col = cursor.getColumnIndex("is_page_printing_disabled");
            final int is_article_printing_disabled_col = cursor.getColumnIndex("is_article_printing_disabled");
            final int is_comments_disabled_col = cursor.getColumnIndex("is_comments_disabled");
            final int is_article_email_sharing_disabled_col = cursor.getColumnIndex("is_article_email_sharing_disabled");
            final int is_diggit_disabled_col = cursor.getColumnIndex("is_diggit_disabled");
            final int is_delicious_disabled_col = cursor.getColumnIndex("is_delicious_disabled");
            final int is_facebook_disabled_col = cursor.getColumnIndex("is_facebook_disabled");
            final int is_twitter_disabled_col = cursor.getColumnIndex("is_twitter_disabled");
            final int is_livejournal_disabled_col = cursor.getColumnIndex("is_livejournal_disabled");
            final int is_wordpress_disabled_col = cursor.getColumnIndex("is_wordpress_disabled");
            final int is_evernote_disabled_col = cursor.getColumnIndex("is_evernote_disabled");
            final int is_instapaper_disabled_col = cursor.getColumnIndex("is_instapaper_disabled");
            final int is_onenote_disabled_col = cursor.getColumnIndex("is_onenote_disabled");
            final int is_translation_disabled_col = cursor.getColumnIndex("is_translation_disabled");
            final int is_translation_disabled_by_publisher_col = cursor.getColumnIndex("is_translation_disabled_by_publisher");
            final int is_copy_article_disabled_col = cursor.getColumnIndex("is_copy_article_disabled");
            final int is_vote_disabled_col = cursor.getColumnIndex("is_vote_disabled");
            final int enc_type_col = cursor.getColumnIndex("enc_type");
            final int supplement_name_col = cursor.getColumnIndex("supplement_name");
            final int parent_cid_col = cursor.getColumnIndex("parent_cid");
            final int background_color_col = cursor.getColumnIndex("background_color");
            final int width_col = cursor.getColumnIndex("width");
            final int height_col = cursor.getColumnIndex("height");
            final int message_date_col = cursor.getColumnIndex("message_date");
            final int expunge_version_col = cursor.getColumnIndex("expunge_version");
            final int sent_time_col = cursor.getColumnIndex("sent_time");

            final int mylibrary_type_col = cursor.getColumnIndex("mylibrary_type");
            final int base_dir_col = cursor.getColumnIndex("base_dir");
            final int schedule_col = cursor.getColumnIndex("schedule");
            final int disable_feature1_col = cursor.getColumnIndex("disable_feature1");
            final int additional_raw_data_col = cursor.getColumnIndex("additional_raw_data");
            final int is_sample_content_col = cursor.getColumnIndex("is_sample_content");
            final int renew_error_col = cursor.getColumnIndex("renew_error");
            while (cursor.moveToNext()) {
                Issue item = null;
                // The stored integer is an ordinal into PublicationType.values(), so it must lie
                // inside that range.
                Publication2.PublicationType type = Publication2.PublicationType.values()[cursor.getInt(mylibrary_type_col)];

                // Documents and books are built from the additional_raw_data text. Every other
                // type becomes a plain Issue.
                if (type == Publication2.PublicationType.Document) {
                    item = new DocumentItem(cursor.getString(additional_raw_data_col));
                } else if (type == Publication2.PublicationType.Book) {
                    item = new ArticleItem(cursor.getString(additional_raw_data_col));
                } else {
                    item = new Issue();
                }

                item.serialId = cursor.getLong(rowid_col);
                item.issueCode =  cursor.getString(issue_id_col);
                item.title = cursor.getString(title_col);
                item.issueNumber = cursor.getInt(pages_count_col);
                item.smartEnabled = cursor.getInt(enable_smart_col) == 1;
                item.locale = cursor.getString(parent_col);
                item.thumbUrl =  cursor.getString(country_col);
                item.defaultTitle = cursor.getString(language_col);
                item.flags = new AtomicInteger(cursor.getInt(state_col));

                // The column holds newline-separated URLs, and blank entries are skipped. Example:
                // "a\n\nb" adds two URLs.
                final String urls = cursor.getString(listeners_col);
                if(!TextUtils.isEmpty(urls)) {
                    for(String url : urls.split("\n")) {
                        if(!TextUtils.isEmpty(url)) item.listeners.add(url);
                    }
                }

                // scale and savedPage both start from the stored current page number.
                item.scale = cursor.getInt(pno_col);
                item.savedPage = item.scale;
                item.note = cursor.getString(certificate_col);
                // This is one extra statistics lookup per row.
                item.expiryDate = MyLibraryStatsDbAdapter.getLastOpenTime(item.issueCode);
                item.deleted = cursor.getInt(advice_col) == 1;
                item.archived = cursor.getInt(rtl_col) == 1;
                item.lastOpenedTime = cursor.getLong(message_id_col);
                item.downloadTime = cursor.getLong(sent_time_col);

                // Each date is parsed on its own. A bad value is reported and leaves that date
                // field unset without dropping the row.
                try {
                    String downloadDate = cursor.getString(download_date_col);
                    if (!TextUtils.isEmpty(downloadDate)) item.firstReadDate = (sdf.parse(downloadDate));
                } catch (Exception ex) {
                    Log2.report(ex);
                }

                try {
                    String expirationDate = cursor.getString(expiration_date_col);
                    if (!TextUtils.isEmpty(expirationDate)) {
                        item.publishDate = MyLibraryItemDbAdapter.timestampFormat.parse(expirationDate);
                    }
                } catch (Exception ex) {
                    Log2.report(ex);
                }

                item.hiddenFromShelf = cursor.getInt(prevent_cleanup_col) == 1;
                item.serviceName = cursor.getString(service_name_col);
                // These numeric columns are stored as text. Integer.parseInt throws
                // NumberFormatException for null or non-numeric text, which is reported and leaves
                // the field at its default.
                String effigenial = cursor.getString(sound_disabled_col);
                try {
                     item.supplementType = Integer.parseInt(effigenial);
                }
                catch (NumberFormatException ex) {
                    Log2.report(ex);
                }
                effigenial = cursor.getString(language_support_col);
                try {
                    item.type = (Integer.parseInt(effigenial));
                }
                catch (NumberFormatException ex) {
                    Log2.report(ex);
                }
                effigenial = cursor.getString(background_color_col);
                try {
                    item.lastPage = (Integer.parseInt(effigenial));
                }
                catch (NumberFormatException ex) {
                    Log2.report(ex);
                }
                effigenial = cursor.getString(layout_col);
                try {
                    item.pageTotal = (Integer.parseInt(effigenial));
                }
                catch (NumberFormatException ex) {
                    Log2.report(ex);
                    // If layout_version does not parse and smart mode is on, pageTotal falls back
                    // to 1.
                    if (item.smartEnabled) {
                        item.pageTotal = (1);
                    }
                }
                item.expungeVersion = cursor.getString(expunge_version_col);
                // A null or empty expunge version is normalized to "0".
                if (TextUtils.isEmpty(item.expungeVersion)) item.expungeVersion = "0";
                // For these flag columns only the value 1 means true. Any other value reads as
                // false.
                item.hasExtra = (cursor.getInt(is_opened_col) == 1);
                item.shown = (cursor.getInt(is_smartflow_disabled_col) == 1);
                item.subscribed = (cursor.getInt(is_bookmarks_restricted_col) == 1);
                item.bookmarked = (cursor.getInt(is_page_printing_disabled_col) == 1);
                item.marked = (cursor.getInt(is_article_printing_disabled_col) == 1);
                item.readOnly = (cursor.getInt(is_comments_disabled_col) == 1);
                item.autoDownload = (cursor.getInt(is_article_email_sharing_disabled_col) == 1);
                item.purchased = (cursor.getInt(is_diggit_disabled_col) == 1);
                item.cacheEnabled = (cursor.getInt(is_delicious_disabled_col) == 1);
                item.articlesLoaded = (cursor.getInt(is_facebook_disabled_col) == 1);
                item.visible = (cursor.getInt(is_twitter_disabled_col) == 1);
                item.pinned = (cursor.getInt(is_livejournal_disabled_col) == 1);
                item.favorite = (cursor.getInt(is_wordpress_disabled_col) == 1);
                item.offline = (cursor.getInt(is_evernote_disabled_col) == 1);
                item.selected = (cursor.getInt(is_instapaper_disabled_col) == 1);
                item.read = (cursor.getInt(is_onenote_disabled_col) == 1);
                item.shared = (cursor.getInt(is_translation_disabled_col) == 1);
                item.locked = (cursor.getInt(is_translation_disabled_by_publisher_col) == 1);
                item.freeIssue = (cursor.getInt(is_copy_article_disabled_col) == 1);
                item.hideReactions = (cursor.getInt(is_vote_disabled_col) == 1);
                item.downloadState = (cursor.getInt(enc_type_col));
                item.sourceName = cursor.getString(supplement_name_col);
                item.altTitle = cursor.getString(parent_cid_col);
                item.cachedVersion = cursor.getInt(disable_feature1_col);
                item.pendingState = cursor.getString(additional_raw_data_col);
                // Width and height are read only when their columns exist.
                if (width_col >= 0) item.pageCount =  (cursor.getInt(width_col));
                if (height_col >= 0) item.sectionCount = (cursor.getInt(height_col));

                item.syncTime = (cursor.getLong(message_date_col));

                // If the type column is absent or null, the catalog's publication type is used. If
                // that lookup throws NullPointerException, the item becomes a Newspaper.
                if ( mylibrary_type_col < 0 || cursor.isNull(mylibrary_type_col )) {
                    try {
                        Publication2 publications = AppContainer.getExistingInstance().getBookmarkService().findPublication(null, item.getCid());
                        if (publications != null)   item.catalogEntry =  (publications.publicationType);
                    } catch (NullPointerException ex) {
                        Log2.report(ex);
                        item.catalogEntry = (Publication2.PublicationType.Newspaper);
                    }
                }
                else  {
                    item.catalogEntry = Publication2.PublicationType.values()[cursor.getInt(mylibrary_type_col)];
                }
                String base_dir = cursor.getString(base_dir_col);
                // An empty base_dir means no cache directory.
                item.cacheDir = (TextUtils.isEmpty(base_dir) ? null : new File(base_dir));
                // Progress always starts at zero after a load.
                item.setProgress(0, false);
                item.schedule = (cursor.getString(schedule_col));

                // Missing or non-positive dimensions are read from the page data via Page.loadSize
                // and written back, so later loads skip this step.
                if (item.getPageCount() <= 0 || item.getSectionCount() <= 0) {
                    PageRect size = Page.loadSize(item);
                    if (size != null) {
                        item.pageCount = size.width;
                        item.sectionCount = size.height;
                        MyLibraryItemDbAdapter.updateDimensions(item);
                    }
                }

                item.ready = cursor.getInt(is_sample_content_col) == 1;
                item.expired = cursor.getInt(renew_error_col) == 1;

                list.add(item);
            }
        } finally {
            cursor.close();
        }

        // One assignment publishes the finished list. Readers never see a half-built list, but
        // they may still hold the old one.
        items = list;
        for (Issue item : list) {
            // -1 in type or lastPage marks values to take from the catalog. They are filled from
            // radioAvailable and pageLimit and saved. Items whose cid the catalog lacks keep -1.
            if (item.type == -1 || item.lastPage == -1) {
                Publication2 publications = AppContainer.getExistingInstance().getBookmarkService().findPublication(null, item.getCid());
                if (publications != null) {
                    item.type = publications.radioAvailable ? 1 : 0;
                    item.lastPage = publications.pageLimit > 0 ? publications.pageLimit : 0;
                    MyLibraryItemDbAdapter.updateItem(item);
                }
            }
        }
    }

    /** The item stored under the row id (its serialId, my_library_item_id); null when none is. */
    public final Issue getItemById(long id) {
        return findByRowId(id);
    }

    /**
     * Scans a snapshot, so no lock is held during the search. Null entries are skipped and the
     * first item with that row id wins.
     */
    public final Issue findByRowId(long rowId) {
        List<Issue> themeList = copyItems();
        for (Issue item : themeList) {
            if (item != null && item.serialId == rowId) {
                return item;
            }
        }
        return null;
    }

    /**
     * The match is case-sensitive startsWith and returns the first item in list order. The read
     * lock is released before returning, which lets syncItems take the write lock afterwards.
     */
    public final Issue findByIssuePrefix(String prefix) {
        lock.readLock().lock();
        try {
            for (Issue item : getItems()) {
                if (item.getIssueCode().startsWith(prefix)) {
                    return item;
                }
            }
            return null;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Builds prefix plus the eight-digit yyyyMMdd date and lowercases both sides before a
     * startsWith match. Example: prefix "abc" matches any code starting "abc" followed by those
     * digits. A null or empty prefix or a null date returns null without locking.
     */
    public final Issue findByIssuePrefixAndDate(String prefix, Date date) {
        if (TextUtils.isEmpty(prefix) || date == null) {
            return null;
        }
        lock.readLock().lock();
        try {
            String code;
            // The shared formatter is guarded by its own monitor, because several readers can hold
            // the read lock at once.
            synchronized (dateFormat) {
                code = prefix + dateFormat.format(date);
            }
            String issueCode = code.toLowerCase();
            for (Issue item : getItems()) {
                String currentCode = item.getIssueCode().toLowerCase();
                if (currentCode.startsWith(issueCode)) {
                    return item;
                }
            }
            return null;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Compares whole codes ignoring case and returns the first match in list order.
     */
    public final Issue findByIssueId(String issueId) {
        lock.readLock().lock();
        try {
            for (Issue item : getItems()) {

                final String code = item.getIssueCode();
                if (code.equalsIgnoreCase(issueId)) return item;
            }
            return null;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Returns a new list the caller owns, using exact, case-sensitive cid equality. An empty or
     * null cid gives an empty list without locking.
     */
    public final List<Issue> getItemsByCid(String cid) {
        List<Issue> selected = new ArrayList<>();
        if(TextUtils.isEmpty(cid)) return selected;
        lock.readLock().lock();
        try {
            for (Issue item : getItems()) {
                if (item.getCid().equals(cid)) selected.add(item);
            }
        } finally {
            lock.readLock().unlock();
        }
        return selected;
    }

    /**
     * The fast path reads the field once. On first use the load runs inside the lock's monitor,
     * and refreshAsync is queued right after it. A null result means the load found no cursor.
     */
    public final List<Issue> getItems() {
        // A refresh drops the list under the lock (TaskCallable): read the field once.
        List<Issue> current = items;
        if (current != null) return current;
        if (items == null) {
            synchronized (lock) {
                if (items == null) {
                    loadFromDatabase();
                    refreshAsync();
                }
                return items;
            }
        }
        return items;
    }

    /**
     * Returns a snapshot taken under the read lock. Callers may iterate or change it freely, and a
     * not-yet-loadable list yields an empty one.
     */
    public final List<Issue> copyItems() {
        List<Issue> subItems;
        lock.readLock().lock();
        try {
            List<Issue> themeList = getItems();
            if (themeList == null) {
                themeList = new ArrayList<>(0);
            }
            subItems = new ArrayList<>(themeList);
        } finally {
            lock.readLock().unlock();
        }
        return subItems;
    }

    /**
     * Before the first load the add is dropped, yet LibraryChangedEvent is still posted. The event
     * is posted after the lock is released.
     */
    public final void addItem(Issue item) {
        lock.writeLock().lock();
        try {
            if (items != null) {
                items.add(item);
            }
        } finally {
            lock.writeLock().unlock();
        }
        AppEventBus.bus.post(new LibraryChangedEvent());
    }

    public final void remove(Issue item) {
        removeItem(item);
    }

    /**
     * As with addItem, the event is posted even when nothing was removed or the list was never
     * loaded.
     */
    public final void removeItem(Issue selItem) {
        lock.writeLock().lock();
        try {
            if (items!= null) {
                items.remove(selItem);
            }
        } finally {
            lock.writeLock().unlock();
        }
        AppEventBus.bus.post(new LibraryChangedEvent());
    }

    /** The monitor getItems takes for the first load. */
    public static final Object LOCK = lock;

    /** The item whose whole code is issueId (ignoring case), or null. */
    public final Issue findIssue(String issueId) {
        return findByIssueId(issueId);
    }

    /**
     * Same lookup as findIssue(String): whole code, ignoring case.
     */
    public final Issue getIssue(String issueId) {
        return findByIssueId(issueId);
    }

    /** The library item whose id (whole code, ignoring case) is itemId, or null. */
    public final Issue findItem(String itemId) {
        return findByIssueId(itemId);
    }

    /** The item of cid dated date, or null. */
    public final Issue findIssue(String cid, Date date) {
        return findByIssuePrefixAndDate(cid, date);
    }

    /**
     * Same lookup as findIssue(cid, date): the prefix and the yyyyMMdd date, ignoring case.
     */
    public final Issue getIssue(String cid, Date date) {
        return findByIssuePrefixAndDate(cid, date);
    }

    /** The library items of one publication (exact cid). */
    public final List<Issue> getIssues(String cid) {
        return getItemsByCid(cid);
    }

    /**
     * Same as getIssues: exact cid equality, returning a new list.
     */
    public final List<Issue> findByCid(String cid) {
        return getItemsByCid(cid);
    }

    /** The items whose download is complete and that are not deleted. */
    public final List<Issue> getDownloads() {
        // Filters a snapshot, so isFullyLoaded is called without holding the lock.
        ArrayList<Issue> downloads = new ArrayList<>();
        for (Issue item : copyItems()) {
            if (!item.deleted && item.isFullyLoaded()) {
                downloads.add(item);
            }
        }
        return downloads;
    }

    /**
     * Applies the clean-up setting (back issues kept per publication) and the expiry rules now, on
     * the background executor.
     */
    public final void runAutoCleanUp() {
        // It only queues refreshAsync, so stale reported statistics are cleared too. The call
        // returns before any pruning happens.
        refreshAsync();
    }
}
