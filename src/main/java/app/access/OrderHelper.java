/*
 * Runs the ordering of one issue and decides what the user sees from the server's answer. setIssue
 * fills the shared orderState. startOrder then runs a load chain on the io scheduler behind a
 * progress dialog and hands its result to DialogResultConsumer on the main thread. handleResponse
 * reads the response's properties map by its "result" and "request-access-result" codes and either
 * opens the order screen, shows a sign-in, confirm, subscription or alert dialog, or ends in an
 * error dialog. isOrdering stops a second order from starting while one runs, and handleResponse
 * uses it to decide whether that error dialog appears. Every subscription it starts goes into
 * disposables, so dispose cancels all of them; the static selectService picks the service and
 * subscription for a publication from its stored database rows.
 */
package app.access;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.analytics.customprofiles.IssueDownloadErrorHandler;
import com.evsanor.dravino.android.core.analytics.customprofiles.IssueDownloadTracker;
import com.evsanor.dravino.android.core.analytics.customprofiles.ProfileAnalytics;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.net.exception.ResponseException;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import app.article.actions.ArticleActionsBuilder;
import app.access.ConsumerAdapter;
import books.ClientConfigRepository;
import books.LibraryMenu;
import app.events.EventBus;
import app.callbacks.ActionDialogClickListener;
import app.callbacks.ResultConsumer;
import app.config.AppConfig;
import db.BaseDbAdapter;
import rf.CatalogRepository;
import app.di.AppContainer;
import app.externalauth.AuthProvider;
import app.handlers2.BackgroundTask;
import app.handlers2.CallbackHandler;
import app.handlers2.DetailsEventConsumer;
import hotspot.HotspotManager;
import app.issue2.Issue;
import app.catalog6.SubscriptionApi;
import app.issue2.MyLibrary;
import app.loading.ProgressDialogPresenter;
import navigation.PageController;
import oi.PromoInfo;
import io.reactivex.internal.functions.Functions;
import app.catalog6.MappingFunction;
import app.catalog6.ServerRequest;
import dagger.Lazy;
import app.catalog6.SubscriptionApi.ProviderInfo;
import app.catalog6.TaskMapper;
import app.session.AppSession;
import app.analytics3.AnalyticsTracker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * One helper holds the collaborators, the mutable order flags and a single OrderState for its
 * whole lifetime. Most methods read orderState.service and orderState.issuePrefix, so setIssue, or
 * a caller that fills orderState directly, has to run first.
 */
public final class OrderHelper {

    public interface OrderListener {
        void onIssuesLoaded(GetIssuesResponse response);
        void onIssuesLoadedInRouter(GetIssuesResponse response);
    }

    /**
     * Receives the outcome at most once per registration, because notifyCallback clears the field
     * after calling it.
     */
    public interface OrderCallback {
        void onDone(boolean success);
    }

    /**
     * Event type that openOrderScreen listens for on EventBus.
     */
    public static final class PendingOrder {
        public String issueId;
        public Service service;

        /**
         * The service comes first and the issue id second, which is the reverse of the field
         * order.
         */
        public PendingOrder(Service service, String issueId) {
            this.issueId = issueId;
            this.service = service;
        }
    }

    public interface OrderObserver {}

    /**
     * Posted on EventBus when the order of an issue has changed; id is the issue's id. Screens
     * showing that issue or its publication reload their order state.
     */
    public static final class OrderEvent {
        public final String id;

        public OrderEvent(String id) {
            this.id = id;
        }
    }

    /**
     * Mutable holder that the helper and its listener and mapper classes share. setIssue
     * overwrites the issue fields, and selectService fills service and subscription together.
     */
    public static final class OrderState {
        public String issuePrefix;
        public IssueDateInfo issueDate;
        public Service service;

        /**
         * When its externalId is non-empty and the hotspot status is sponsored, result "10" starts
         * the external library sign-in instead of opening the order screen.
         */
        public ProviderInfo providerInfo;
        /**
         * Set together with service by selectService; handleResponse copies its currency into the
         * response before opening the order screen, or uses an empty string when it is null.
         */
        public SubscriptionState subscription;

        public boolean checked;
        public boolean dismissed;
        public boolean inProgress;

        /** The publication's cid; setIssue and IssueOpenController keep issuePrefix equal to it. */
        public String cid;
        /** The cid whose publication picks the service when none is set yet. */
        public String publicationId;
        /** Subscription state fetched when the order started; reused until the order is redone. */
        public SubscriptionState subscriptionState;
        /** The external library sign-in still running for this order, null when none is. */
        public io.reactivex.disposables.Disposable pendingLogin;
        public boolean purchased;
        public boolean autoDownload;
        public boolean includeSupplements;
        public boolean skipQueue;
        /** Whether a load that uses this state is in progress. */
        public boolean isActive;
        /** The IxnoTor state of this publication, as the last IxnoTorManager refresh left it. */
        public boolean ixnoTor;
        /** Every supplement of a top-level publication is subscribed too (ProfileTask). */
        public boolean allSubscribed;
    }

    /**
     * Final, so every collaborator that holds this helper sees the same state object for its whole
     * lifetime.
     */
    public final OrderState orderState;
    public final DialogNotifications coreServices;
    public final HotspotManager userConfig;
    public final AppConfig accessPolicy;
    public final AnalyticsTracker featureFlags;
    public final Lazy<ProfileAnalytics> profileProvider;
    public final ClientConfigRepository libraryProvider;
    public final PageController navigator;
    /**
     * Collects the load chains, the EventBus subscriptions and the external sign-in, so that
     * dispose can cancel every one of them together.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final MyLibrary issueRepository;
    public final CatalogRepository serviceRepository;
    /** The same catalog repository as serviceRepository. */
    public final CatalogRepository dataSource;
    public final LibraryMenu libraryMenu;
    public PromoInfo dialogHost;
    public OrderObserver observer;
    public OrderListener listener;
    public OrderCallback callback;
    public Activity activity;
    /**
     * These three flags, together with the SDK app mode, decide the premium-confirmation argument
     * that openOrderScreen passes to the order screen.
     */
    public boolean hasPaymentOption;
    public boolean hasPendingPayment;
    public boolean isPrepaid;
    /**
     * Set by startOrder and cleared by handleResponse on the paths that end the attempt. While it
     * stays true no new order starts, and handleResponse shows no error dialog.
     */
    public boolean isOrdering;
    public boolean isRestricted;
    /**
     * Copied as they are into the order screen's argument bundle.
     */
    public boolean isLong;
    public boolean showSingleIssueAsLatest;
    public boolean processAfterSignIn;
    public NewspaperInfo newspaperInfo;
    /** Options of the issue being opened, copied from IssueOpenController. */
    public boolean downloadOnly;
    public boolean forceRefresh;
    public boolean offline;
    public boolean trial;
    public boolean sample;

    /**
     * Stores the collaborators and nothing more. The one CatalogRepository is kept under both
     * serviceRepository and dataSource, and a fresh OrderState is created here.
     */
    public OrderHelper(Activity activity,
                CatalogRepository serviceRepository,
                HotspotManager userConfig,
                AppConfig accessPolicy,
                MyLibrary issueRepository,
                PageController navigator,
                DialogNotifications coreServices,
                AnalyticsTracker featureFlags,
                Lazy<ProfileAnalytics> profileProvider,
                ClientConfigRepository clientConfigRepository,
                LibraryMenu libraryMenu) {
        this.activity = activity;
        this.serviceRepository = serviceRepository;
        this.dataSource = serviceRepository;
        this.userConfig = userConfig;
        this.accessPolicy = accessPolicy;
        this.issueRepository = issueRepository;
        this.navigator = navigator;
        this.coreServices = coreServices;
        this.featureFlags = featureFlags;
        this.profileProvider = profileProvider;
        this.libraryProvider = clientConfigRepository;
        this.libraryMenu = libraryMenu;
        orderState = new OrderState();
    }

    /**
     * One-shot: the callback is cleared after it is called, so a second call does nothing until a
     * new callback is assigned.
     */
    public final void notifyCallback(boolean success) {
        if (callback != null) {
            callback.onDone(success);
            callback = null;
        }
    }

    /**
     * Cancels every tracked subscription, including an in-flight load or sign-in. A pending
     * callback is dropped here without being told the outcome.
     */
    public final void dispose() {
        disposables.dispose();
        if (callback != null){
            callback = null;
        }
    }

    public final void startOrder() {
        // Does nothing while an order is running or the activity is finishing, so repeated taps
        // start only one load.
        if (!isOrdering && !activity.isFinishing()) {
            isOrdering = true;
            // The callable and both mappers run on the io scheduler. The progress dialog is
            // applied before observeOn, and the final result reaches DialogResultConsumer on the
            // main thread.
            io.reactivex.Single single = io.reactivex.Single.fromCallable(new LoadServiceCallable(this)).flatMap(new MappingFunction(this, 2))
                    .map(new TaskMapper(this, 2))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(new ProgressDialogPresenter<>(activity, R.string.dlg_opening))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            // Only success is handled here. An error goes to Functions.ON_ERROR_MISSING, which
            // passes it on to RxJava's global error handler.
            io.reactivex.internal.observers.ConsumerSingleObserver subscriber = new io.reactivex.internal.observers.ConsumerSingleObserver<>(new DialogResultConsumer(this, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
            single.subscribe(subscriber);
            // Tracking the observer lets dispose cancel the load if the screen goes away before it
            // finishes.
            disposables.add(subscriber);
        }
    }

    /** Starts ordering the issue set in orderState. */
    public final void start() {
        startOrder();
    }

    /**
     * Builds the article actions with the current order service and the non-native view, then
     * passes the server-supplied behaviour string to onUrlLoaded.
     */
    public final void showSubscriptionDialog(String behaviour) {
        final ArticleActionsBuilder builder = new ArticleActionsBuilder(activity);
        builder.useNativeView = false;
        builder.service = orderState.service;

        builder.createActions().onUrlLoaded(behaviour);
    }

    /**
     * Reads a build configuration flag, not the user's account. It tells whether this build sells
     * subscriptions at all.
     */
    public final boolean hasSubscription() {
        return accessPolicy.oemBuildParams.subscriptionEnabled;
    }

    /**
     * A null response, or one without properties, takes the error path and shows ex's message when
     * there is one. Branches that open other UI return early. The rest clear isOrdering and fall
     * through to the error dialog at the end, which shows message; it starts as the generic
     * ordering error and is replaced for known codes.
     */
    public final void handleResponse(GetIssuesResponse response, ResponseException ex) {

        HashMap<String, String> results = response == null ? null : response.properties;
        Issue issue = null;

        final Service service = orderState.service;
        String message = activity.getString(R.string.error_ordering_issue);
        if (results != null) {
            String result = results.get("result");
            if (result != null) {
                switch (result) {
                    // Result "3": a subscription-enabled build opens the order screen. Otherwise a
                    // price leads to the order screen or the sign-in dialog, depending on two
                    // config flags. With no price it ends in the generic error.
                    case "3":
                        if (hasSubscription()) {
                            openWithDefaults(response);
                            return;
                        }
                        if (results.get("price") != null) {
                            isOrdering = false;
                            if (accessPolicy.sdkModeOptions.allowAddAccount && accessPolicy.featureFlags.isPricePurchase) {
                                openOrderScreen(response, false);
                            } else {
                                showAuthorizationDialog(response);
                            }
                            return;
                        }
                        isOrdering = false;
                        break;
                    // Results "6" and "7" are handled the same way. Device accounts are asked to
                    // sign in before the request-access code is even read.
                    case "6":
                    case "7":
                        if (orderState.service.isDeviceAccount()) {
                            showAuthorizationDialog(response);
                            return;
                        }
                        String code = results.get("request-access-result");
                        // Without a request-access code the attempt fails, unless the description
                        // is SubscriptionNotValid and the build sells subscriptions; then the
                        // order screen opens instead.
                        if (code == null) {
                            timber.log.Timber.Forest log = timber.log.Timber.Forest;
                            log.tag("OrderHelper");
                            log.e("Unable to get request-access-result for " + orderState.issuePrefix + " " + orderState.issueDate);
                            isOrdering = false;
                            String resultDescription = results.get("result-description");
                            if (hasSubscription() && resultDescription != null && resultDescription.equals("SubscriptionNotValid")) {
                                openWithDefaults(response);
                                return;
                            }
                        } else if (code.equals("102")) {
                            message = activity.getString(R.string.error_request_access_result_102);
                            isOrdering = false;
                        } else {
                            // Code "202" opens the order screen only in a subscription-enabled
                            // build; otherwise it falls into the generic handling below.
                            if (code.equals("202") && hasSubscription()) {
                                openWithDefaults(response);
                                return;
                            }
                            // Code "103" with a price asks the user to confirm buying the archived
                            // issue. Without a price it ends in the generic error.
                            if (code.equals("103")) {
                                if (results.get("price") != null) {
                                    String priceFormatted = results.get("price-formatted");
                                    final String priceString = results.get("price");
                                    // When no formatted price is sent, the raw price is formatted
                                    // with two decimals in the default locale, so "4.5" becomes
                                    // "4.50", or "4,50" in a locale that uses a comma. A price
                                    // that is not a number makes Float.parseFloat throw
                                    // NumberFormatException.
                                    if (priceFormatted == null && priceString != null) {
                                        priceFormatted = String.format(Locale.getDefault(), "%.2f", Float.parseFloat(priceString));
                                    }
                                    showConfirmDialog(activity.getString(R.string.dlg_confirm_archived_issue_purchase, priceFormatted), response);
                                    return;
                                }
                                isOrdering = false;
                            } else {
                                timber.log.Timber.Forest log = timber.log.Timber.Forest;
                                log.tag("OrderHelper");
                                log.e("Request-access-result " + code + " when retrieving " + orderState.issuePrefix + " " + orderState.issueDate);
                                isOrdering = false;
                                // The server's full description is used first, but each code
                                // listed below replaces it with a local string, so those local
                                // texts take precedence.
                                if (results.containsKey("result-full-description")) {
                                    message = results.get("result-full-description");
                                }
                                switch (code) {
                                    case "203":
                                        message = activity.getString(R.string.dlg_inactive_subscription);
                                        break;

                                    case "401":
                                        message = activity.getString(R.string.error_request_access_result_401);
                                        break;

                                    case "410":
                                        message = activity.getString(R.string.error_request_access_result_410);
                                        break;

                                    case "411":
                                        message = activity.getString(R.string.error_request_access_result_411);
                                        break;

                                    case "420":
                                        message = activity.getString(R.string.error_request_access_result_420);
                                        break;

                                    case "450":
                                        message = activity.getString(R.string.error_request_access_result_450);
                                        break;

                                    case "451":
                                        message = activity.getString(R.string.error_request_access_result_451);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                        // isOrdering has been cleared on every path that reaches this break, so
                        // the error dialog below is shown.
                        break;
                    // Result "10" always ends in the return below it, so the error dialog at the
                    // end is never shown for this result.
                    case "10":
                        // The server's own account-status text is shown as it is, and its OK
                        // button goes to IssueSelectListener along with the response.
                        if (!TextUtils.isEmpty(results.get("external-service-response"))) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder
                                    .setTitle(activity.getString(R.string.account_status))
                                    .setMessage(results.get("external-service-response"))
                                    .setPositiveButton(R.string.btn_ok, new IssueSelectListener(this, response))
                                    .show();
                        } else if (service != null && service.subscription != null && !service.isDeviceAccount() && (!service.subscription.isPremium)) {
                            // SDK mode: a subscription-enabled build opens the order screen.
                            // Otherwise a formatted price leads to the purchase confirmation, and
                            // without one the inactive-subscription notice is shown.
                            if (accessPolicy.appMode.isSdk) {
                                if (hasSubscription()) {
                                    openWithDefaults(response);
                                } else {
                                    String price = results.get("price-formatted");
                                    if (price == null) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder
                                                .setTitle(activity.getString(R.string.account_status))
                                                .setMessage(activity.getString(R.string.dlg_inactive_subscription))
                                                .setPositiveButton(activity.getString(R.string.btn_ok), new InactiveSubscriptionClickListener(this))
                                                .show();
                                    } else {
                                        showConfirmDialog(activity.getString(R.string.dlg_confirm_issue_purchase, price), response);
                                    }
                                }
                            } else {
                                // Outside SDK mode there is a fixed order of precedence: a server
                                // subscription behaviour comes first, then the external library
                                // sign-in, then the order screen.
                                if (!TextUtils.isEmpty(results.get("subscription-behaviour"))) {
                                    showSubscriptionDialog(results.get("subscription-behaviour"));
                                } else if (orderState.providerInfo != null
                                        && !TextUtils.isEmpty(orderState.providerInfo.externalId)
                                        && userConfig.currentStatus.isSponsored()) {
                                    ProviderInfo providerInfo = orderState.providerInfo;
                                    // The provider registered as "library" runs the sign-in for
                                    // the current session's service with the provider's external
                                    // id. LoginCallbackHandler receives the provider id so it can
                                    // match the result.
                                    AuthProvider provider = libraryProvider.getProvider("library");
                                    String providerId = provider.getId();
                                    Service loginService = AppSession.getCurrentService();
                                    io.reactivex.disposables.Disposable loginDisposable = provider.createFlowWith(
                                            activity,
                                            loginService,
                                            true,
                                            providerInfo.externalId,
                                            new LoginCallbackHandler(this, providerId));

                                    // createFlowWith may return null. Only a real disposable is
                                    // stored, both in pendingLogin and in disposables, so dispose
                                    // cancels the sign-in as well.
                                    if (loginDisposable != null) {
                                        orderState.pendingLogin = loginDisposable;
                                        disposables.add(loginDisposable);
                                    }
                                } else {
                                    // The order screen reads the currency from the response, so it
                                    // is copied here from the selected subscription before
                                    // opening.
                                    response.currency = orderState.subscription != null ? orderState.subscription.currency : "";
                                    isOrdering = false;
                                    openOrderScreen(response, false);
                                }

                            }
                        } else {
                            // Reached for device accounts and for a missing or premium
                            // subscription. With no store products the user is asked to sign in.
                            if (response.skus == null || response.skus.isEmpty()) {
                                showAuthorizationDialog(response);
                            } else {
                                openOrderScreen(response, false);
                            }
                        }
                        return;
                    // Every other result, including "0", counts as success and ends with the issue
                    // ready rather than with the error dialog.
                    default:
                        // In a subscription-enabled SDK build with an account service, the order
                        // screen opens instead. Buying the single issue is disallowed only when
                        // the result is exactly "0".
                        if (showSingleIssueAsLatest
                                    && service != null
                                    && !service.isDeviceAccount()
                                    && (accessPolicy.appMode.isSdk && hasSubscription())) {
                            openOrderScreen(response, result.equals("0"));
                            return;
                        }
                        if (orderState.issueDate != null) {
                            // The analytics issue name is the four-character prefix followed by
                            // the eight-digit yyyyMMdd date, giving twelve characters, the same
                            // form that setIssue parses.
                            String issueName = orderState.issuePrefix + new SimpleDateFormat("yyyyMMdd", Locale.US).format(orderState.issueDate.date);
                            ProfileAnalytics profiles = profileProvider.get();
                            app.issue.Issue profileIssue = new app.issue.Issue(issueName, "");
                            // Fetches the issue's profiles for analytics. IssueDownloadTracker
                            // gets each result, IssueDownloadErrorHandler logs failures, and this
                            // subscription is not added to disposables.
                            profiles.getIssueProfiles(profileIssue)
                                    .subscribe(
                                            new ConsumerAdapter(new IssueDownloadTracker(profileIssue), 2),
                                            new ConsumerAdapter(new IssueDownloadErrorHandler(timber.log.Timber.Forest), 1),
                                            Functions.EMPTY_ACTION,
                                            Functions.emptyConsumer()
                                    );
                        }

                        // A pending server alert is shown together with the order result
                        boolean showDialog = false;
                        String alertText = "";
                        ServerRequest.Command.CommandType targetType = ServerRequest.Command.CommandType.Alert;
                        List<ServerRequest.Command> pendingCommands = ServerRequest.pendingCommands;
                        boolean allow = false;
                        // This first pass only checks under the lock whether any alert is queued,
                        // so the copy below is made only when one exists.
                        synchronized (pendingCommands) {
                            Iterator<ServerRequest.Command> iter = pendingCommands.iterator();
                            while (iter.hasNext()) {
                                if (iter.next().type.equals(targetType)) {
                                    allow = true;
                                    break;
                                }
                            }
                        }

                        if (allow) {
                            LinkedList<ServerRequest.Command> commands = ServerRequest.pendingCommands;
                            List<ServerRequest.Command> detachedQueue;
                            synchronized (commands) {
                                // Iterating a copy keeps the lock short and avoids a
                                // ConcurrentModificationException. The removal below takes the
                                // lock again for that one element.
                                detachedQueue = new ArrayList<>(commands);
                            }

                            Iterator<ServerRequest.Command> iter = detachedQueue.iterator();
                            ServerRequest.Command command;
                            while (iter.hasNext()) {
                                command = iter.next();
                                if (ServerRequest.Command.CommandType.Alert.equals(command.type)) {
                                    // Only the first queued alert is used. It is removed from the
                                    // shared queue even when the activity is finishing, and then
                                    // its text is left unread.
                                    if (!activity.isFinishing()) {
                                        alertText = command.data;
                                    }
                                    synchronized (ServerRequest.pendingCommands) {
                                        ServerRequest.pendingCommands.remove(command);
                                    }
                                    showDialog = true;
                                    break;
                                }
                            }
                        }

                        // Looks the issue up in the local library by prefix and date, so the
                        // time-limit notice below can use its publish date.
                        if (orderState.issueDate != null) {
                            issue = issueRepository.findByIssuePrefixAndDate(orderState.issuePrefix, orderState.issueDate.date);
                        }

                        // Recent issues on an online service get a time-limited licence notice
                        // when the app setting asks for it. The notice is appended after any
                        // server alert text, with a blank line between them.
                        if (issue != null && issue.isRecentIssue()
                                && !orderState.service.offline
                                && AppContainer.getExistingInstance().getAppConfiguration().settingsOption.showTimeLimitedLicenseDialog) {

                            DateFormat publicationDateFormat = new SimpleDateFormat("MMM dd yyyy HH:mm", Locale.US);
                            if (alertText != null && !alertText.isEmpty()) {
                                alertText = alertText + "\n\n";
                            }
                            alertText = alertText + String.format(activity.getString(R.string.limited_publications_dialog_message), publicationDateFormat.format(issue.publishDate));

                            showDialog = true;
                        }
                        // A dialog is shown only when there is text. The cancel and OK listeners
                        // then receive this helper, and the callback is not called here.
                        if (showDialog && alertText != null && !alertText.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_Dravino_Info_Dialog_Alert);
                            builder.setMessage(alertText)
                                    .setCancelable(true)
                                    .setOnCancelListener(new CancelClickListener(this, 0))
                                    .setPositiveButton(activity.getString(R.string.btn_ok), new ConfirmClickListener(this))
                                    .show();
                        }
                        // With no dialog to wait for, success is reported at once. isOrdering is
                        // still set on this path, so the error block below is skipped.
                        if (!showDialog){
                            notifyCallback(true);
                        }
                        break;
                }
            } else {
                // Properties were present but held no "result" key, which is treated as a failed
                // retrieval.
                timber.log.Timber.Forest log = timber.log.Timber.Forest;
                log.tag("OrderHelper");
                log.e("Unable to retrieve issue " + orderState.issuePrefix + " " + orderState.issueDate);
                isOrdering = false;
            }
        } else {
            // No properties at all: the exception's message replaces the generic text, and without
            // an exception only a log line is written.
            if (ex != null) {
                message = ex.getMessage();
            } else {
                timber.log.Timber.Forest log = timber.log.Timber.Forest;
                log.tag("OrderHelper");
                log.e("Unable to retrieve issue " + orderState.issuePrefix + " " + orderState.issueDate);
            }
            isOrdering = false;
        }

        // Reached only by branches that cleared isOrdering and did not return. A finishing
        // activity suppresses the dialog, since it could not be shown.
        if (!isOrdering && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.error_dialog_title))
                    .setMessage(message)
                    .setPositiveButton(activity.getString(R.string.btn_ok), new ButtonClickListener(this, 0));
            builder.show();
        }
    }

    /**
     * Runs BackgroundTask on the io scheduler. TaskResultConsumer sees the result there too,
     * because doOnSuccess comes before observeOn. ResultConsumer or DetailsEventConsumer then gets
     * it on the main thread behind the opening progress dialog.
     */
    public final void reloadOrder() {
        disposables.add(
                io.reactivex.Single.fromCallable(new BackgroundTask(this, 1))
                        .doOnSuccess(new TaskResultConsumer(this, 0))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(new ProgressDialogPresenter<>(activity, R.string.dlg_opening))
                        .subscribe(
                                new ResultConsumer(this, 1),
                                new DetailsEventConsumer(this, 2)));

    }

    /**
     * The id needs at least twelve characters: four for the prefix and eight for a yyyyMMdd date,
     * and anything after them is ignored. A shorter id throws StringIndexOutOfBoundsException. An
     * unparseable date is logged and rethrown as IllegalArgumentException, but the default lenient
     * parser rolls an out-of-range month or day over instead of failing.
     */
    public final OrderHelper setIssue(String issueId, Service service) {
        String issuePrefix = issueId.substring(0, 4);
        Date issueDate;
        try {
            issueDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(issueId.substring(4, 12));
        } catch (ParseException ex) {
            timber.log.Timber.e(ex);
            throw new IllegalArgumentException("Invalid issue format");
        }
        orderState.issuePrefix = issuePrefix;
        // cid and publicationId are both set to the prefix, so later service selection uses this
        // issue's publication.
        orderState.cid = issuePrefix;
        orderState.publicationId = issuePrefix;
        orderState.issueDate = new IssueDateInfo(issueDate);
        orderState.service = service;
        // Returns the helper so the caller can chain start() right after it.
        return this;
    }

    /**
     * Nothing happens when there is no activity or it is finishing.
     */
    public final void showAuthorizationDialog(final GetIssuesResponse response) {
        if (activity != null && !activity.isFinishing()) {
            // Outside SDK mode, or in an SDK build that sells by price and subscription with no
            // hidden services, the attempt ends here. If adding accounts is allowed, the order
            // screen opens instead of the dialog.
            if (!accessPolicy.appMode.isSdk || (accessPolicy.featureFlags.isPricePurchase && hasSubscription() && accessPolicy.oemBuildParams.hiddenServices.isEmpty())) {
                isOrdering = false;

                if (accessPolicy.sdkModeOptions.allowAddAccount) {
                    openOrderScreen(response, false);
                    return;
                }
            }

            // A single mutable flag is shared by the cancel listener and the button listeners, so
            // each of them can see whether the dialog was already dismissed.
            final Ref<Boolean> dismissed = new Ref<>(Boolean.FALSE);
            String smartEditionName = activity.getString(R.string.smart_edition_name);
            // An empty edition-name resource falls back to the service's display name. It stays
            // empty when there is no service.
            if (smartEditionName.isEmpty()) {
                if (orderState.service != null) {
                    smartEditionName = orderState.service.getDisplayName();
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.account_status))
                    .setMessage(Html.fromHtml(activity.getString(R.string.authorization_text, smartEditionName)))
                    .setCancelable(true)
                    .setOnCancelListener(new AuthorizationDialogCancelListener(this, dismissed));

            AppConfig.SdkModeOptions opts = accessPolicy.sdkModeOptions ;
            // Builds that allow adding accounts offer sign-in, plus sign-up unless it is hidden.
            // Other builds offer installing the full version with cancel, or cancel alone when
            // that suggestion is disabled.
            if (opts.allowAddAccount) {
                builder.setPositiveButton(R.string.sing_in, new IssuesDialogClickListener(this, dismissed, response, 0));
                if (!accessPolicy.featureFlags.signUpHidden) {
                    builder.setNegativeButton(R.string.sign_up, new DialogClickListener(this, dismissed, response));
                }
            } else {
                if (!opts.disableSuggestInstallReaderApp) {
                    builder.setPositiveButton(R.string.install_fullversion, new ActionDialogClickListener(this, 1));
                    builder.setNegativeButton(R.string.btn_cancel, new SkipClickListener(this, dismissed));
                } else {
                    builder.setNegativeButton(R.string.btn_cancel, new LaterClickListener(this, dismissed));
                }
            }
            if (!activity.isFinishing()) {
                builder.show();
            }

        }
    }

    /**
     * Device accounts, and a missing service, get the sign-in dialog instead of the purchase
     * confirmation.
     */
    public final void showConfirmDialog(String message, final GetIssuesResponse response) {
        if (orderState.service != null && !orderState.service.isDeviceAccount()) {
            final Ref<Boolean> dismissed = new Ref<>(Boolean.FALSE);
            // The dialog cannot be cancelled, so the user has to choose confirm or cancel. If the
            // activity is finishing nothing is shown, and isOrdering is left as it is.
            if (!activity.isFinishing())
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.confirmation))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(activity.getString(R.string.btn_confirm), new GuardedClickListener(this, dismissed, 0))
                        .setNegativeButton(activity.getString(R.string.btn_cancel), new MultiClickListener(this, dismissed, 0))
                        .show();

        } else showAuthorizationDialog(response);
    }

    public final void openOrderScreen(GetIssuesResponse response, Boolean notAllowBuyingSingleIssue) {
        // Listens on the main thread for PendingOrder events that the order screen may post. Each
        // call adds another subscription, and all of them stay active until dispose.
        this.disposables.add(EventBus.instance.ofType(OrderHelper.PendingOrder.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackHandler(this, 1)));

        final Bundle args = new Bundle();

        args.putParcelable("get_issues_result", response);
        args.putBoolean("is_long", isLong);
        args.putParcelable("newspaper_info", newspaperInfo);
        args.putBoolean("process_after_sign_in", processAfterSignIn);
        args.putBoolean("show_single_issue_as_latest", showSingleIssueAsLatest);
        args.putBoolean("not_allow_buying_single_issue", notAllowBuyingSingleIssue);
        // The premium confirmation is requested only outside SDK mode, and only when there is no
        // payment option, no prepaid state and no pending payment.
        args.putBoolean("PaymentViewModelPremiumConfirmationKey",
                 !hasPaymentOption
                && !isPrepaid && !hasPendingPayment && !accessPolicy.appMode.isSdk);

        navigator.open(PageController.of(activity), args);
    }

    /**
     * Opens the order screen with single-issue buying allowed, exactly as
     * openOrderScreen(response, false) does.
     */
    public final void openWithDefaults(final GetIssuesResponse response) {
        openOrderScreen(response, false);
    }

    /**
     * A null publication throws NullPointerException. When the publication has no stored newspaper
     * rows with a known service, neither state nor services changes. A caller that has already set
     * state.service skips the preference and trial choice, and only the first pass can change it.
     */
    public static void selectService(Publication2 publication, Service service, List<Service> services, OrderState state) {
        Objects.requireNonNull(publication);
        CatalogRepository repository = AppContainer.getExistingInstance().getBookmarkService();
        String cid = publication.cid;
        LinkedList<Service> palced = new LinkedList<>();
        // Each stored newspaper row for the publication's cid names a service_id. Ids the service
        // manager does not know are skipped.
        Cursor cursor = BaseDbAdapter.query(AppContainer.getExistingInstance().databaseHelper.getDatabase(),
                "newspapers", null, "cid=?", new String[]{String.valueOf(cid)}, null);
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex("service_id");
                while (cursor.moveToNext()) {
                    Service found = AppContainer.getExistingInstance().getServiceManager().findById(cursor.getLong(columnIndex));
                    if (found != null) {
                        palced.add(found);
                    }
                }
            } finally {
                // The cursor is closed in finally, so an exception while reading the rows still
                // releases it.
                cursor.close();
            }
        }
        if (!palced.isEmpty()) {
            // The first pass takes the requested service, compared by identity, only if it is
            // stored for this cid, reachable, active and has a subscription state. A pending
            // subscription is used first, and the SubscriptionApi lookup only when there is none.
            for (Service s : palced) {
                if (s == service
                        && AppContainer.getExistingInstance().getServiceFactory().isReachable(s)
                        && s.active) {
                    SubscriptionState subscriptionState = s.subscription != null ? s.subscription : SubscriptionApi.getSubscriptionState(s);
                    if (subscriptionState != null) {
                        services.add(s);
                        state.service = s;
                        state.subscription = subscriptionState;
                        break;
                    }
                }
            }
            if (state.service == null) {
                // The remembered service id for this prefix defaults to -1, so without a stored
                // preference every eligible service goes through the dirty and trial checks below.
                long preferred = AppContainer.getExistingInstance().getUserSettings().prefs.getLong("Order-PreferService-" + state.issuePrefix, -1L);
                Service dirty = null;
                Service fallback = null;
                // Every eligible service is added to services. The preferred id wins even over an
                // earlier pick. Among non-dirty services, the first one with enough trial days is
                // chosen; the last dirty one and the last other one are kept as backups. With a
                // seven-day minimum and A dirty, B at 3 days and C at 10, C is chosen.
                for (Service s : palced) {
                    if (AppContainer.getExistingInstance().getServiceFactory().isReachable(s)
                            && s.active) {
                        SubscriptionState subscriptionState = s.subscription != null ? s.subscription : SubscriptionApi.getSubscriptionState(s);
                        if (subscriptionState != null) {
                            services.add(s);
                            if (preferred <= 0L || preferred != s.id) {
                                if (s.dirty) {
                                    dirty = s;
                                } else {
                                    if (subscriptionState.trialDays >= AppContainer.getExistingInstance().getAppConfiguration().trialSettings.minTrialDays
                                            && state.service == null) {
                                        state.service = s;
                                        state.subscription = subscriptionState;
                                    } else {
                                        fallback = s;
                                    }
                                }
                            } else {
                                state.service = s;
                                state.subscription = subscriptionState;
                            }
                        }
                    }
                }
                // When nothing was chosen, the dirty service is taken unless the hotspot status is
                // sponsored and its trial is too short. Otherwise the fallback is taken, and
                // otherwise the first eligible service. In the example above with C at 5 days, A
                // is taken when not sponsored and B when sponsored.
                if (state.service == null) {
                    if (dirty != null && (!AppContainer.getExistingInstance().getHotspotManager().currentStatus.isSponsored() || dirty.subscription.trialDays >= AppContainer.getExistingInstance().getAppConfiguration().trialSettings.minTrialDays)) {
                        state.service = dirty;
                        state.subscription = dirty.subscription;
                    } else if (fallback != null) {
                        state.service = fallback;
                        state.subscription = fallback.subscription;
                    } else if (services.size() > 0) {
                        state.service = services.get(0);
                        state.subscription = services.get(0).subscription;
                    }
                }
            }
        }
    }
}
