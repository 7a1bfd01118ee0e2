/*
 * Drives the payment screen: it turns PaymentEvent values into PurchaseAction requests, wraps them
 * in PaymentAction and sends them with sendAction, and routes a finished order through a
 * subscription check to the premium confirmation screen. The issue, cid, date and offers all come
 * from paymentData in the current view state, so reading them requires that data to be loaded.
 * paymentStep and showCancelationWarning are set by event handling and by callbacks, then read by
 * openPremiumConfirmation, so they must be in place before it runs. Pending subscription checks
 * and billing connections are released in onCleared.
 */
package app.payment;

import android.os.Bundle;

import app.account.IssueRepository;
import app.analytics3.CompositeAnalyticsTracker;
import app.access.ResourceProvider;
import app.catalog6.DataMapper;
import app.catalog6.SubscriptionApi;
import app.config.AppConfig;
import app.home.BooksObserver;
import app.premium.PaymentData;
import app.premium.PurchaseAction;
import app.premium.PurchaseDependencies;
import app.purchase.mapping.ProductMapper;
import app.subscription.StoreOffer;
import app.subscription.SubscriptionOffer;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.registration.Subscription;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import analytics3.ReactiveConsumer;
import app.billing.BillingService;
import app.disposables.DisposableUtils;
import qe.BaseViewModel;
import viewmodel.ViewModelEvent;
import logging.Log2;
import rf.CatalogRepository;
import app.purchase.InAppDataSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentViewModel extends BaseViewModel {
    public final BillingService billingService;
    public final CompositeAnalyticsTracker analyticsTracker;
    public final ServiceManager serviceManager;
    public final CatalogRepository newspaperDbAdapter;
    public final PurchaseDependencies paymentDataDelegate;

    /**
     * Holds the subscriptions started by checkCancelationWarning. They are cleared in onCleared together
     * with the billing services.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by handleEvent (2 for load and retry, 3 for confirm) and mapped by
     * openPremiumConfirmation to a fragment type; the initial 0 maps to type 0.
     */
    public int paymentStep;
    /**
     * Holds the store subscription of the first offer when that offer is a StoreOffer, otherwise
     * null; it is handed to OpenPaymentConfirmation.
     */
    public Subscription subscription;
    /**
     * Written by the subscription-check callbacks (the check result on success, false on error)
     * and copied into the confirmation bundle.
     */
    public boolean showCancelationWarning;

    /**
     * Every argument is checked for null before any field is assigned, so a missing dependency
     * fails construction outright.
     */
    public PaymentViewModel(IssueRepository issueRepository, BillingService billingService, AppConfig appConfiguration, InAppDataSource inAppDataSource, ResourceProvider resourcesManager, CompositeAnalyticsTracker analyticsTracker, ServiceManager serviceManager, CatalogRepository newspaperDbAdapter, PurchaseDependencies paymentDataDelegate) {
        Intrinsics.checkNotNullParameter(issueRepository, "issueRepository");
        Intrinsics.checkNotNullParameter(billingService, "billingService");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        Intrinsics.checkNotNullParameter(inAppDataSource, "inAppDataSource");
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        Intrinsics.checkNotNullParameter(newspaperDbAdapter, "newspaperDbAdapter");
        Intrinsics.checkNotNullParameter(paymentDataDelegate, "paymentDataDelegate");
        this.billingService = billingService;
        this.analyticsTracker = analyticsTracker;
        this.serviceManager = serviceManager;
        this.newspaperDbAdapter = newspaperDbAdapter;
        this.paymentDataDelegate = paymentDataDelegate;
        new SimpleDateFormat("dd MMM yyyy", Locale.US);
    }

    /**
     * Fetches the subscriptions for the issue's service, maps them with DataMapper to a Boolean
     * and delivers the result on the main thread to CancelationWarningHandler, or any failure to
     * PaymentErrorLogger. Both callbacks end in openPremiumConfirmation.
     */
    public static void checkCancelationWarning(PaymentViewModel paymentViewModel) {
        CompositeDisposable compositeDisposable = paymentViewModel.disposables;
        io.reactivex.Maybe source = SubscriptionApi.getSubscriptions(paymentViewModel.getIssuesResponse().service);
        DataMapper mapper = new DataMapper(null, 0);

        // toSingle turns an empty Maybe into a NoSuchElementException, so when no subscriptions
        // are found the error path runs and the warning flag becomes false.
        Single wrapper = source.toSingle();
        // Moves delivery to the main thread because both callbacks change view-model state and
        // send actions.
        Single single = wrapper.map(mapper).observeOn(AndroidSchedulers.mainThread());

        BooksObserver subscriberObserver = new BooksObserver(new CancelationWarningHandler(paymentViewModel), 8);
        ReactiveConsumer consumer = new ReactiveConsumer(new PaymentErrorLogger(paymentViewModel), 10);
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver(subscriberObserver, consumer);

        single.subscribe(observer);
        // Adding the observer to disposables lets onCleared cancel a check that is still running.
        DisposableUtils.add(compositeDisposable, observer);
    }

    /**
     * Builds the confirmation bundle from the current state and emits an OpenScreen action for the
     * Confirmation step with request code -1.
     */
    public static void openPremiumConfirmation(PaymentViewModel paymentViewModel) {
        Objects.requireNonNull(paymentViewModel);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_CANCELATION_WARNING", paymentViewModel.showCancelationWarning);
        int fragmentType = 0;
        // Steps 3 and 5 give type 2, steps 4, 7 and 8 give type 1, and any other step gives type
        // 0. Example: after ConfirmEvent sets step 3 the screen opens with type 2; after LoadEvent
        // or RetryEvent set step 2 it opens with type 0.
        switch (paymentViewModel.paymentStep) {
            case 3:
            case 5:
                fragmentType = 2;
                break;
            case 4:
            case 7:
            case 8:
                fragmentType = 1;
                break;
        }

        bundle.putInt("PremiumConfirmationFragmentType", fragmentType);
        bundle.putBoolean("INCLUDE_SUPPLEMENTS", paymentViewModel.getIssuesResponse().includeSupplements);
        bundle.putBoolean("SKIP_DOWNLOAD", paymentViewModel.getIssuesResponse().skipDownload);
        String catalogNewspaperCid = paymentViewModel.getIssuesResponse().getCid();
        NewspaperInfo info = null;
        // Newspaper info is attached only when both cid and issue date exist; otherwise
        // NEWSPAPER_INFO is null. A null service leaves serviceName null.
        if(catalogNewspaperCid != null && paymentViewModel.getIssuesResponse().getIssueDate() != null) {
            info = new NewspaperInfo();

            info.cid = paymentViewModel.getIssuesResponse().getCid();
            info.issueDate = paymentViewModel.getIssuesResponse().getIssueDate();
            Service service = paymentViewModel.getIssuesResponse().service;
            info.serviceName = service != null ? service.getName() : null;
        }

        bundle.putParcelable("NEWSPAPER_INFO", info);
        bundle.putInt("ISSUE_SCHEDULE_KEY", -1);

        PurchaseAction.OpenScreen action = new PurchaseAction.OpenScreen(PurchaseAction.RegistrationStep.Confirmation, bundle, -1);
        paymentViewModel.sendAction(new PaymentAction(action));
    }

    @Override
    public final void onCleared() {
        // Cancels pending subscription checks, then disconnects billing. The delegate's billing
        // service is also disconnected when googlePlayIapEnabled is on.
        disposables.dispose();
        billingService.disconnect();

        PurchaseDependencies dependencies = this.paymentDataDelegate;
        if(dependencies.appConfiguration.featureFlags.googlePlayIapEnabled) {
            dependencies.billingService.disconnect();
        }
    }

    @Override
    public final void handleEvent(ViewModelEvent event) {
        PaymentEvent uiEvent = (PaymentEvent) event;
        Intrinsics.checkNotNullParameter(uiEvent, "event");

        // BuyEvent starts an order, with PurchaseResultHandler as its callback, only when the
        // issue response has both a cid and an issue date; otherwise it sends Finish with -1.
        // trackAppOpen is reported in both cases.
        if (Intrinsics.areEqual(uiEvent, PaymentEvent.BuyEvent.INSTANCE)) {
            boolean isProceed = false;
            if(this.getIssuesResponse().getCid() != null && this.getIssuesResponse().getIssueDate() != null) {
                isProceed = true;
            }
            if(isProceed) {
                Log2.logger.log("Payment", "order item=null");
                Function1 onOrderSucceeded = new PurchaseResultHandler(this);
                PurchaseAction.StartOrder action = new PurchaseAction.StartOrder(this.getIssuesResponse(), null, onOrderSucceeded);
                sendAction(new PaymentAction(action));
            } else {
                PurchaseAction.Finish finish = new PurchaseAction.Finish(-1);
                sendAction(new PaymentAction(finish));
            }
            analyticsTracker.trackAppOpen();
        } else if (Intrinsics.areEqual(uiEvent, PaymentEvent.LoadEvent.INSTANCE)) {
            SubscriptionOffer offer = this.getFirstSubscription();
            StoreOffer storeOffer = offer instanceof StoreOffer ? (StoreOffer) offer : null;
            this.subscription = storeOffer != null ? storeOffer.subscription : null;
            this.paymentStep = 2;
            this.openPaymentConfirmation();
            this.analyticsTracker.trackItemPurchase(ProductMapper.toProductItem(this.getFirstSubscription()), this.getCatalogNewspaper());
        } else if (Intrinsics.areEqual(uiEvent, PaymentEvent.ConfirmEvent.INSTANCE)) {
            paymentStep = 3;
            if (ensureAuthorized()) {
                PurchaseAction.OpenPaymentConfirmation action = new PurchaseAction.OpenPaymentConfirmation(null, null, null, getIssuesResponse().service, getIssuesResponse());
                sendAction(new PaymentAction(action));
            }
            CompositeAnalyticsTracker tracker = analyticsTracker;
            PaymentData paymentData = ((PaymentViewState) state.getValue()).paymentData.getData();
            tracker.trackItemPurchase(ProductMapper.toProductItem(paymentData != null ? paymentData.getIssuesResponse : null), getCatalogNewspaper());
        } else if (Intrinsics.areEqual(uiEvent, PaymentEvent.AuthorizeEvent.INSTANCE)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("return_to_payment", true);
            PurchaseAction.RegistrationStep step = PurchaseAction.RegistrationStep.AuthorizeAccount;
            PurchaseAction.OpenScreen action = new PurchaseAction.OpenScreen(step, bundle, 2002);
            sendAction(new PaymentAction(action));
        } else if (Intrinsics.areEqual(uiEvent, PaymentEvent.RetryEvent.INSTANCE)) {
            SubscriptionOffer offer = this.getFirstSubscription();
            StoreOffer storeOffer = offer instanceof StoreOffer ? (StoreOffer) offer : null;
            this.subscription = storeOffer != null ? storeOffer.subscription : null;
            this.paymentStep = 2;
            if (this.ensureAuthorized()) {
                SubscriptionOffer current = this.getFirstSubscription();
                boolean isTrial = false;
                if (current != null) {
                    isTrial = current.hasTrial();
                }
                if (isTrial) {
                    PurchaseAction.Nothing action = PurchaseAction.Nothing.INSTANCE;
                    sendAction(new PaymentAction(action));
                } else {
                    this.openPaymentConfirmation();
                }
            }
            analyticsTracker.trackItemPurchase(ProductMapper.toProductItem(this.getFirstSubscription()), this.getCatalogNewspaper());
        }
    }

    /**
     * Opens payment confirmation for the stored subscription, which may be null, and for the
     * issue's service.
     */
    public final void openPaymentConfirmation() {
        PurchaseAction.OpenPaymentConfirmation action = new PurchaseAction.OpenPaymentConfirmation(this.subscription,
                null, null, getIssuesResponse().service, null);
        sendAction(new PaymentAction(action));
    }

    // Opens account authorization when the user is not registered with the issue's service
    public final boolean ensureAuthorized() {
        // Prefers the service that serviceManager holds under the same name and falls back to the
        // response's own service. A return of true lets the caller proceed; false means an
        // authorization screen was requested, with the issue response attached so the flow can
        // return to payment.
        Service service = this.serviceManager.get(getIssuesResponse().service.getName());
        if (service == null) {
            service = getIssuesResponse().service;
        }
        if (service.isRegisteredUser()) {
            return true;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("return_to_payment", true);
        bundle.putParcelable("get_issues_result", getIssuesResponse());
        PurchaseAction.RegistrationStep step = PurchaseAction.RegistrationStep.AuthorizeAccount;
        PurchaseAction.OpenScreen action = new PurchaseAction.OpenScreen(step, bundle, 2002);
        sendAction(new PaymentAction(action));
        return false;
    }

    @Override
    public final PaymentViewState createInitialState() {
        return new PaymentViewState();
    }

    /**
     * Throws an uninitialized-property exception when the state has no payment data or no issue
     * response, so every caller needs that data to be loaded.
     */
    public final GetIssuesResponse getIssuesResponse() {
        PaymentData paymentData = ((PaymentViewState) state.getValue()).paymentData.getData();
        if(paymentData != null && paymentData.getIssuesResponse != null) {
            return paymentData.getIssuesResponse;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_getIssueResponse");
        throw null;
    }

    /**
     * Returns null without querying the catalog when no cid is known, including when the payment
     * data or the issue response is missing.
     */
    public final Publication2 getCatalogNewspaper() {
        PaymentData paymentData = ((PaymentViewState) state.getValue()).paymentData.getData();
        String newspaperId = paymentData != null && paymentData.getIssuesResponse != null ? paymentData.getIssuesResponse.getCid() : null;
        return newspaperId != null ? newspaperDbAdapter.getNewspaper(null, newspaperId) : null;
    }

    /**
     * Returns the first entry of paymentItems, or null when the payment data or the list is
     * missing or the list is empty. Example: with an empty list, LoadEvent stores a null
     * subscription.
     */
    public final SubscriptionOffer getFirstSubscription() {
        PaymentData paymentData = ((PaymentViewState) state.getValue()).paymentData.getData();
        if(paymentData != null) {
            List<SubscriptionOffer> filteredSubscriptions = paymentData.paymentItems;
            if(filteredSubscriptions != null) {
                filteredSubscriptions = filteredSubscriptions.isEmpty() ? null : filteredSubscriptions;
                if (filteredSubscriptions != null) {
                    return filteredSubscriptions.get(0);
                }
            }
        }
        return null;
    }
}
