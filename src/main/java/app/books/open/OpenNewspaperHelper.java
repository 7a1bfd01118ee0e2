/*
 * Opens newspaper issues and documents from the local store, creating or fetching what is missing.
 * Each entry point first looks up the stored Issue, and in most of them a hidden or deleted item
 * counts as absent. Missing newspapers are loaded by cid and handed to OpenNewspaperConsumer.
 * Stored ones go through openAfterAd, which either opens at once via openDownloadedNewspaper and
 * its access check, or for an issue that is not yet loaded and not active on mobile data, asks
 * through the Wi-Fi prompt and downloads with downloadAndOpen. Pending lookups share the static
 * compositeDisposable that dispose clears.
 */
package app.books.open;

import android.app.Activity;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.publications.model.Document;

import java.util.Date;

import app.access.AccessChecker;
import app.access.NetworkUtils;
import app.di.AppContainer;
import app.handlers2.IdleTimeoutActivity;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;
import strings.StringBuilders;
import logging.Log2;
import document.DocumentItem;

public final class OpenNewspaperHelper {

    /**
     * Shared by all calls; holds in-flight newspaper lookups until they finish or dispose runs.
     */
    public static final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The store key is "doc_id_" plus the document id, so id 42 gives doc_id_42. A missing, hidden
     * or deleted item is replaced by a new DocumentItem, which is inserted into the database first
     * so its serialId is set before it joins the store.
     */
    public static Issue findOrCreateDocument(Document item) {
        Issue localItem = AppContainer.getExistingInstance().getStoreService().findByIssueId(StringBuilders.create("doc_id_").append(item.getId()).toString());
        if (localItem == null || localItem.hidden || localItem.deleted) {
            localItem = new DocumentItem(item);
            localItem.catalogEntry = Publication2.PublicationType.Document;
            localItem.serialId = MyLibraryItemDbAdapter.insertItem(localItem);

            AppContainer.getExistingInstance().getStoreService().addItem(localItem);
        }
        return localItem;
    }

    /**
     * An issue not in the store is requested with downloadOnly taken from wifiBeforeActive and
     * purchased taken from downloading. A stored issue is opened only when wifiBeforeActive is
     * true; otherwise nothing happens.
     */
    public static void openNewspaper(IdleTimeoutActivity activity, NewspaperInfo newspaper, boolean downloading, boolean wifiBeforeActive) {
        Issue localItem = AppContainer.getExistingInstance().getStoreService().findByIssuePrefixAndDate(newspaper.cid, newspaper.issueDate);
        if (localItem == null) {
            IssueOpenController.OpenOptions openNewspaperRequest = new IssueOpenController.OpenOptions(newspaper);
            openNewspaperRequest.downloadOnly = wifiBeforeActive;
            openNewspaperRequest.purchased = downloading;
            openNewspaperRequest(activity, openNewspaperRequest, null);
        } else if (wifiBeforeActive) {
            openLocalNewspaper(activity, newspaper.cid, newspaper.issueDate);
        }
    }

    public static void openDocument(IdleTimeoutActivity activity, Document item) {
        Issue localItem = OpenNewspaperHelper.findOrCreateDocument(item);
        // Set inactive before the open intent is launched.
        localItem.setActive(false);
        activity.startActivity(AppContainer.getExistingInstance().getNavigationController().getOpenIssueIntent(localItem));
    }

    public static void openDownloadedNewspaper(Activity activity, NewspaperInfo info, final Runnable onAccessValidated) {
        // Without info there is nothing to look up, so the call does nothing.
        if (info == null) {
            return;
        }
        Issue localItem = AppContainer.getExistingInstance().getStoreService().findByIssuePrefixAndDate(info.cid, info.issueDate);
        // Opens through the access check only when the issue is archived or downloadable and is
        // also loaded, off mobile data or active. The branch below requires exactly the opposite
        // of the second part, so at most one of the two runs.
        if (localItem != null && localItem.isArchivedOrDownloadable()) {
            if (localItem.isFullyLoaded() || !NetworkUtils.isMobileConnection() || localItem.active) {
                AccessChecker.checkAccess(activity, null, localItem, new OpenIssueAction(localItem, info, activity, onAccessValidated));
            }
        }
        // An ordered issue not downloaded on mobile data: the library's Wi-Fi prompt, whose Proceed downloads and opens it.
        if (localItem != null && !localItem.isFullyLoaded() && NetworkUtils.isMobileConnection() && !localItem.active && activity instanceof IdleTimeoutActivity) {
            ((IdleTimeoutActivity) activity).runWithWifiCheck(() -> downloadAndOpen((IdleTimeoutActivity) activity, info, localItem, onAccessValidated), localItem);
        }
    }

    public static void openLocalNewspaper(IdleTimeoutActivity activity, String key, Date date) {
        Issue localItem = AppContainer.getExistingInstance().getStoreService().findByIssuePrefixAndDate(key, date);
        // Hidden or deleted issues are ignored as if absent.
        if (localItem == null || localItem.hidden || localItem.deleted) return;
        // A fresh NewspaperInfo carries only cid and issueDate, the fields that the store lookups
        // further on read.
        NewspaperInfo newspaper = new NewspaperInfo();
        newspaper.cid = key;
        newspaper.issueDate = date;
        openAfterAd(activity, newspaper, localItem, null);
    }

    public static void openNewspaperRequest(IdleTimeoutActivity activity, IssueOpenController.OpenOptions request, Runnable onAccessValidated) {
        NewspaperInfo info = request.newspaperInfo;
        Issue localIssue = AppContainer.getExistingInstance().getStoreService().findByIssuePrefixAndDate(info.cid, info.issueDate);
        if (localIssue == null || localIssue.hidden || localIssue.deleted) {
            // Results are delivered on the main thread because the consumer may start UI work.
            io.reactivex.Single newspaperSource = AppContainer.getExistingInstance().getBookmarkService().loadNewspaper(info.cid).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            OpenNewspaperConsumer consumer = new OpenNewspaperConsumer(info, activity, request, onAccessValidated);
            // Lookup failures are only logged at debug level; the user sees nothing.
            io.reactivex.functions.Consumer<Throwable> errorConsumer = throwable -> { Log2.Logger logger = Log2.logger; logger.tag("OpenNewspaperHelper"); logger.debug("Newspaper lookup failed: " + throwable); };
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(consumer, errorConsumer);
            newspaperSource.subscribe(observer);
            // Tracked in the static composite so that dispose can cancel the lookup.
            compositeDisposable.add(observer);
        } else if (request.allowOpen) {
            Log2.Logger logger = Log2.logger;
            logger.tag("OpenNewspaperHelper");
            logger.debug("Options: " + request.toString());
            OpenNewspaperHelper.openAfterAd(activity, info, localIssue, onAccessValidated);
        }
    }

    public static void openAfterAd(IdleTimeoutActivity activity, NewspaperInfo item, Issue localItem, final Runnable callback) {
        // A null or finishing activity skips the Wi-Fi prompt; the null check comes before
        // isFinishing so that call is never made on null.
        if (localItem.isFullyLoaded() || activity == null || activity.isFinishing() || !NetworkUtils.isMobileConnection() || localItem.active) {
            OpenNewspaperHelper.openDownloadedNewspaper(activity, item, callback);
        } else {
            activity.runWithWifiCheck(() -> OpenNewspaperHelper.downloadAndOpen(activity, item, localItem, callback), localItem);
        }
    }

    /**
     * The Wi-Fi prompt's Proceed: the issue it marked active downloads on mobile data too (the
     * download service takes an active issue), and it opens once downloaded, as an order waits.
     */
    static void downloadAndOpen(IdleTimeoutActivity activity, NewspaperInfo item, Issue localItem, final Runnable callback) {
        // Starts the download first, then names this issue in the order state by cid and date, and
        // requestIssue's completion reopens it through openDownloadedNewspaper and its access
        // check.
        localItem.startDownload();
        IssueOpenController opener = AppContainer.getExistingInstance().createReaderNavigator(activity);
        opener.reader.orderState.cid = item.cid;
        opener.reader.orderState.issueDate = new com.evsanor.dravino.android.core.catalog.IssueDateInfo(item.issueDate);
        opener.requestIssue(activity, done -> openDownloadedNewspaper(activity, item, callback), true, true, opener.reader.orderState);
    }

    /**
     * clear() disposes the held subscriptions but, unlike dispose(), leaves the composite usable
     * for later lookups.
     */
    public static void dispose() {
        compositeDisposable.clear();
    }
}
