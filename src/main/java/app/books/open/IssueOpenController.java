/*
 * Collects the options for opening one newspaper issue, copies them into an OrderHelper's order
 * state and starts the order. It can also wait for a downloading issue to finish before reporting.
 * Callers set fields or call applyOptions, then call openIssue, which sets reader2;
 * RefreshRunnable later reads reader2's order state. requestIssue either reports to the callback
 * at once, or shows progress, subscribes to LibraryItemState events and stores callback and
 * pendingRequest. RequestResultConsumer and ErrorHandlerConsumer later finish the wait.
 */
package app.books.open;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.android.billingclient.api.Purchase;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import java.util.Date;

import app.events.LibraryItemState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.handlers2.IdleTimeoutActivity;
import ob.OrderCompletionHandler;
import oi.PromoInfo;
import logging.Log2;
import navigation.PageController;
import app.access.OrderHelper;
import app.issue2.Issue;
import app.issue2.MyLibrary;
import io.reactivex.internal.subscribers.LambdaSubscriber;

public final class IssueOpenController {
    public final IdleTimeoutActivity activity;
    /**
     * Callback of the current download wait. It is set only when requestIssue subscribes, and
     * RequestResultConsumer reads it.
     */
    public OrderHelper.OrderCallback callback;
    public String cid;
    public boolean downloadOnly;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final PageController issueLoader;
    public Date issueDate;
    public NewspaperInfo newspaperInfo;
    public boolean offline;
    /**
     * Order state of the issue being waited for. Its cid and issue date must match a fully loaded
     * issue for the wait to end.
     */
    public OrderHelper.OrderState pendingRequest;
    public final OrderHelper reader;
    public ProgressDialog progressDialog;
    public boolean purchased;
    public boolean trial;
    /**
     * Assigned from reader by openIssue and null until openIssue runs.
     */
    public OrderHelper reader2;
    public OrderHelper.OrderCallback secondaryCallback;
    public boolean sample;
    public Service service;
    /**
     * Active LibraryItemState subscription. RequestResultConsumer cancels and clears it once the
     * awaited issue is fully loaded.
     */
    public LambdaSubscriber subscription;

    public boolean autoDownload;

    public boolean forceRefresh;
    public Purchase purchase;
    public boolean subscribed;

    public final dagger.Lazy<DialogNotifications> serviceProvider;
    public final dagger.Lazy<MyLibrary> bookStoreProvider;

    public IssueOpenController(IdleTimeoutActivity fragmentActivity, OrderHelper orderHelper, PageController pageController, dagger.Lazy<DialogNotifications> lazy, dagger.Lazy<MyLibrary> libraryLazyProvider) {
        this.activity = fragmentActivity;
        this.reader = orderHelper;
        this.issueLoader = pageController;
        this.serviceProvider = lazy;
        this.bookStoreProvider = libraryLazyProvider;
    }

    /**
     * Copies every OpenOptions field except allowOpen, and returns this so calls can be chained.
     */
    public final IssueOpenController applyOptions(OpenOptions openOptions) {
        this.newspaperInfo = openOptions.newspaperInfo;
        this.downloadOnly = openOptions.downloadOnly;
        this.forceRefresh = openOptions.forceRefresh;
        this.purchased = openOptions.purchased;
        this.offline = openOptions.offline;
        this.autoDownload = openOptions.autoDownload;
        this.trial = openOptions.trial;
        this.sample = openOptions.sample;
        this.subscribed = openOptions.subscribed;
        return this;
    }

    /**
     * Kotlin callers pass a plain completion: it runs only when the issue request succeeded.
     */
    public final void setSecondaryCallback(kotlin.jvm.functions.Function0<kotlin.Unit> completion) {
        this.secondaryCallback = success -> {
            if (success) {
                completion.invoke();
            }
        };
    }

    /**
     * The obfuscated account id the purchase was made under, read from the store's purchase JSON;
     * null when the purchase carries none or the JSON cannot be read.
     */
    public static String accountIdOf(Purchase purchase) {
        try {
            String accountId = new org.json.JSONObject(purchase.getOriginalJson()).optString("obfuscatedAccountId");
            return accountId.isEmpty() ? null : accountId;
        } catch (org.json.JSONException e) {
            Log2.logError(e);
            return null;
        }
    }

    /**
     * Dismisses the dialog only when it is showing. Any Throwable from dismiss is logged rather
     * than thrown.
     */
    public final void dismissProgress() {
        Dialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (Throwable th) {
                Log2.logError(th);
            }
        }
    }

    public final void openIssue() {
        Dialog progressDialog = this.progressDialog;
        // Unlike dismissProgress, this does not check isShowing and does not catch errors from
        // dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        OrderHelper reader = this.reader;
        this.reader2 = reader;
        OrderHelper.OrderState orderState = reader.orderState;
        // One cid value serves as the cid, the issue prefix and the publication id.
        orderState.cid = this.cid;
        orderState.issuePrefix = this.cid;
        orderState.publicationId = this.cid;
        orderState.issueDate = new IssueDateInfo(this.issueDate);
        orderState.service = this.service;
        orderState.purchased = this.purchased;
        reader.downloadOnly = this.downloadOnly;
        reader.forceRefresh = this.forceRefresh;
        reader.newspaperInfo = this.newspaperInfo;
        orderState.autoDownload = this.autoDownload;
        reader.offline = this.offline;
        reader.trial = this.trial;
        reader.sample = this.sample;
        reader.processAfterSignIn = this.subscribed;
        if (this.purchase != null) {
            // Only the first product id of the purchase is passed on, together with its token. The
            // account id is attached when the purchase JSON carries one.
            reader.dialogHost = new PromoInfo((String) this.purchase.getProducts().get(0), this.purchase.getPurchaseToken());
            reader.dialogHost.userId = accountIdOf(this.purchase);
        }
        // Issue lists loaded by the order are shown through PageController, either in the activity
        // itself or in its router.
        this.reader2.listener = new OrderHelper.OrderListener() {
            @Override
            public final void onIssuesLoaded(GetIssuesResponse getIssuesResponse) {
                issueLoader.showIssues(activity, getIssuesResponse);
            }

            @Override
            public final void onIssuesLoadedInRouter(GetIssuesResponse getIssuesResponse) {
                issueLoader.showIssuesInRouter(PageController.getRouter(activity), getIssuesResponse, false);
            }
        };
        // OrderCompletionHandler receives this controller, and both the listener and the callback
        // are assigned before start() is called.
        this.reader2.callback = new OrderCompletionHandler(this);
        this.reader2.start();
    }

    /**
     * It waits only when z and z2 are both true and the matching library issue exists but is not
     * fully loaded. In every other case the callback, if given, gets z at once.
     */
    public final void requestIssue(IdleTimeoutActivity idleTimeoutActivity, OrderHelper.OrderCallback orderCallback, boolean z, boolean z2, OrderHelper.OrderState orderState) {
        if (z2 && z) {
            // A null issueDate in the order state makes the search use a null date.
            Issue findByIssuePrefixAndDate = this.bookStoreProvider.get().findByIssuePrefixAndDate(orderState.cid, orderState.issueDate != null ? orderState.issueDate.date : null);
            if (!(findByIssuePrefixAndDate == null || findByIssuePrefixAndDate.isFullyLoaded())) {
                // The progress dialog is shown only if the issue is not already downloading, but
                // the event subscription is made in both cases.
                if (!findByIssuePrefixAndDate.isDownloading()) {
                    this.progressDialog = this.serviceProvider.get().showProgressDialog(idleTimeoutActivity, idleTimeoutActivity.getText(R.string.dlg_processing), new NewspaperCancelListener(this));
                    this.progressDialog.show();
                }
                // RequestResultConsumer type 0 ends the wait on a matching loaded issue, and
                // ErrorHandlerConsumer handles stream errors. The consumer reads callback and
                // pendingRequest, stored just below, under the controller's lock.
                this.subscription = (LambdaSubscriber) LibraryItemState.observe().observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestResultConsumer(this, 0), new ErrorHandlerConsumer(this, orderCallback, idleTimeoutActivity, z));
                this.callback = orderCallback;
                this.pendingRequest = orderState;
                return;
            }
        }
        if (orderCallback != null) {
            orderCallback.onDone(z);
        }
    }

    /**
     * Options passed to applyOptions. Every flag defaults to false except allowOpen, which
     * applyOptions never reads.
     */
    public static final class OpenOptions {
        public boolean downloadOnly = false;
        public boolean forceRefresh = false;
        public boolean purchased = false;
        public boolean offline = false;
        public boolean trial = false;
        public boolean allowOpen = true;
        public boolean sample = false;
        public boolean autoDownload = false;
        public boolean subscribed = false;
        public NewspaperInfo newspaperInfo;

        public OpenOptions(NewspaperInfo newspaperInfo) {
            this.newspaperInfo = newspaperInfo;
        }
    }
}
