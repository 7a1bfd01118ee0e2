/*
 * Drives a purchase screen for an issue. It loads payment offers and trial eligibility for the
 * issue's service, picks which purchase screen to show, launches billing purchases, verifies them
 * or hands them off for ordering, and routes the user onward. Results reach the UI through
 * LiveData fields, and one-shot navigation goes through eventData via sendAction. Most methods
 * read the issue response through getIssueResponse, which prefers freshly loaded data over the
 * restored field. restoreFromBundle must run first, and every RxJava subscription is kept in
 * disposables until onCleared.
 */
package app.premium;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics3.SwitchingCallback;
import app.access.DefaultInstance;
import app.access.ErrorResult;
import app.access.OrderHelper;
import app.access.Period2;
import app.access.PurchaseResult;
import app.access.Resource;
import app.access.ResourceProvider;
import app.access.SingleEventLiveData;
import app.access.SubscriptionState;
import app.access.SuccessResult;
import app.account.IssueRepository;
import app.account.MapFunctionAdapter;
import app.account.SubscriptionRepository;
import app.account.details.ConsumerAdapter;
import app.account.details.ForwardingConsumerB;
import app.account.details.ForwardingConsumerE;
import app.account.userinfo.FunctionConsumer;
import app.analytics3.CompositeAnalyticsTracker;
import app.authorization.collect.EventConsumer;
import app.authorization.collect.SafeConsumer;
import app.billing.BillingService;
import app.events.EventBus;
import app.catalog6.SubscriptionApi;
import app.combine.ZipFunctionAdapter;
import app.config.AppConfig;
import app.config.AppSettings;
import app.di.AppContainer;
import app.calvoria.DqError;
import app.calvoria.DqResponse;
import app.calvoria.DqSuccess;
import app.errors.ErrorMapper;
import app.events.IssueSelectionEvent;
import app.events.PurchaseCompletedEvent;
import app.events.ServicePair;
import app.home3.PredicateAdapter;
import app.purchase.InAppDataSource;
import app.mappers.ResultMapperAdapter;
import app.observers.BiConsumerAdapter;
import app.purchase.mapping.ProductMapper;
import app.session.AppSession;
import app.subscription.OfferActionHandler;
import app.subscription.SubscriptionOffer;
import xml.XmlNode;
import auth.DispatchAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.ext.BundleExtensionsKt;
import ui.ext.ThrowableErrorsKt;

import com.android.billingclient.api.Purchase;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import com.evsanor.dravino.android.iap.IapProduct;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.registration.Subscription;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class PaymentViewModel extends ViewModel {
    public final IssueRepository issueRepository;
    public final BillingService billingService;
    public final AppConfig appConfiguration;
    public final InAppDataSource inAppDataSource;
    public final ResourceProvider resourcesManager;
    public final AppSettings userSettings;
    public final PurchaseDependencies paymentDataDelegate;
    public final CompositeAnalyticsTracker analyticsTracker;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Cleared by restoreFromBundle. While it is still set, a successful load with no offers, no
     * bundle and a subscriptions-only configuration finishes the screen with code 0.
     */
    public boolean firstLoad;
    /**
     * Set by purchaseProduct just before the billing flow is launched, and nulled in onCleared.
     */
    public String productId;
    public final MutableLiveData<PurchaseScreen> contentTypeData;
    public final MutableLiveData<Boolean> loadingData;
    /**
     * Receives every one-shot PurchaseAction. Write to it through sendAction so the LiveData
     * thread rule is kept.
     */
    public final SingleEventLiveData eventData;
    /**
     * Same object as purchaseResultData, assigned in the constructor, so observers of either name
     * see the same results.
     */
    public final MutableLiveData purchaseResultsLive;
    /**
     * Screen chosen for the offers. It is restored from the saved ordinal and forced to
     * SingleIssue by a load that returns no payment items.
     */
    public PurchaseScreen contentType;
    /**
     * Picks the AuthorizeAccount step over RegisterAccount when startPurchase sends an
     * unregistered user to sign in. restoreFromBundle sets it.
     */
    public boolean authorizeAccount;
    /**
     * Set together with productBundle by startPurchase. After a load, either one being non-null
     * counts as having a bundle, and in showConfirmation this one supplies the issue info and
     * schedule.
     */
    public NewspaperBundleInfo bundleInfo;
    /**
     * Fallback for getIssueResponse when no loaded data carries a response. navigateToResult and
     * the acknowledged-purchase path in PurchaseResultCallback use this field directly.
     */
    public GetIssuesResponse issueResponse;
    /**
     * Restored from the bundle and replaced by the bundle kind in showConfirmation. Its ordinal,
     * or -1 when null, is passed to the confirmation screen.
     */
    public Period2 issueSchedule;
    /**
     * Copied from the loadIssueData argument when a load succeeds. Only a refreshing load turns
     * pendingAction into navigation.
     */
    public boolean refreshing;
    /**
     * Holds Idle, Success or the mapped error of the latest load. Its data is the first source for
     * the response, the catalog item and the first plan.
     */
    public MutableLiveData<Resource<PaymentData>> issueResource;
    public final MutableLiveData<Bitmap> bitmapData;
    public final MutableLiveData<Boolean> subscriptionRequired;
    public final MutableLiveData<Boolean> premiumAllowedData;
    public final MutableLiveData<PurchaseResult> purchaseResultData;
    public Bundle productBundle;
    /**
     * Numeric code of the last requested step. startPurchase stores 7 with bundle info and 6
     * without, and purchaseProduct stores 8 for a subscription product and 5 otherwise. The load
     * success handler and showConfirmation both branch on it.
     */
    public int pendingAction;
    /**
     * Together with known issue details, lets a cancelled subscription state from
     * checkSubscription continue straight into onPurchaseCompleted.
     */
    public boolean autoPurchase;

    /**
     * When false, showConfirmation skips the confirmation screen and goes to navigateToResult. The
     * saved state may override it.
     */
    public boolean premiumConfirmationEnabled;

    public PaymentViewModel(IssueRepository issueRepository, BillingService billingService, AppConfig appConfiguration, InAppDataSource inAppDataSource, ResourceProvider resourcesManager, AppSettings userSettings, PurchaseDependencies paymentDataDelegate, CompositeAnalyticsTracker analyticsTracker) {

        super();

        this.issueRepository = issueRepository;
        this.billingService = billingService;
        this.appConfiguration = appConfiguration;
        this.inAppDataSource = inAppDataSource;
        this.resourcesManager = resourcesManager;
        this.userSettings = userSettings;
        this.paymentDataDelegate = paymentDataDelegate;
        this.analyticsTracker = analyticsTracker;

        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.issueResource = new MutableLiveData<>();
        this.contentTypeData = new MutableLiveData<>();
        this.loadingData = new MutableLiveData<>();
        this.eventData = new SingleEventLiveData<>();
        this.bitmapData = new MutableLiveData<>();
        this.subscriptionRequired = new MutableLiveData<>();
        this.premiumAllowedData = new MutableLiveData<>();
        this.purchaseResultData = new MutableLiveData<>();
        // Alias, so purchaseResultsLive and purchaseResultData are one LiveData.
        this.purchaseResultsLive = purchaseResultData;
        new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // These three flags start as true. restoreFromBundle clears firstLoad and reads
        // premiumConfirmationEnabled from the saved state.
        this.autoPurchase = true;
        this.firstLoad = true;
        this.premiumConfirmationEnabled = true;
    }

    // Shows the result of an authorization: the purchased issue, or the confirmation screen.
    public static final void continueAfterLogin(PaymentViewModel viewModel, boolean showResult) {
        // Both paths end in finishFlow: navigateToResult calls it, and showConfirmation calls it
        // after either of its branches.
        if (showResult) {
            viewModel.navigateToResult();
        } else {
            viewModel.showConfirmation();
        }
    }

    // Reports the products and the first plan that match the purchased items.
    public static final void trackPurchase(PaymentViewModel viewModel, Purchase purchase) {
        // For each product id in the purchase, the first IapProduct of the response whose
        // ProductDetails id matches is reported. Products without details never match, and ids
        // with no match are skipped.
        if (purchase != null) {
            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                IapProduct product = null;
                for (Object item : viewModel.getIssueResponse().iapProducts) {
                    com.android.billingclient.api.ProductDetails details = ((IapProduct) item).productDetails;
                    Object detailsId = details != null ? details.getProductId() : null;
                    if (Objects.equals(detailsId, sku)) {
                        product = (IapProduct) item;
                        break;
                    }
                }
                if (product != null) {
                    viewModel.analyticsTracker.trackItemPurchase(ProductMapper.toProductItem(product), viewModel.getCatalogItem());
                }
            }
        }
        // The first plan is reported once for each purchased id equal to its id, and only if it
        // has a trial. Example: products ["a"], a first plan "a" with a trial, and an IapProduct
        // whose details id is "a" give two reports, one from each loop.
        SubscriptionOffer plan = viewModel.getFirstPlan();
        if (purchase != null) {
            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                if (plan != null && Objects.equals(plan.id, sku) && plan.hasTrial()) {
                    viewModel.analyticsTracker.trackItemPurchase(ProductMapper.toProductItem(plan), viewModel.getCatalogItem());
                }
            }
        }
    }

    @Override
    public void onCleared() {
        productId = null;
        // Disposing first stops pending loads and verifications from writing LiveData after the
        // model is cleared.
        disposables.dispose();
        billingService.disconnect();
        PurchaseDependencies delegate = paymentDataDelegate;
        // The delegate's billing service is disconnected only when in-app billing is enabled, the
        // same flag that gates startConnection in restoreFromBundle.
        if (delegate.appConfiguration.featureFlags.googlePlayIapEnabled) {
            delegate.billingService.disconnect();
        }
    }

    public final boolean hasAvailableService() {
        // Looks up the response's service by name among the known services.
        Service service = AppContainer.getExistingInstance().getServiceManager().findService(getIssueResponse().service.getName());
        // An unknown service counts as available; otherwise the result is its isDeviceAccount
        // flag. restoreFromBundle stores the negation in subscriptionRequired, so an unknown
        // service yields false there.
        return service != null ? service.isDeviceAccount() : true;
    }

    public final GetIssuesResponse getIssueResponse() {
        GetIssuesResponse getIssuesResponse;
        // Loaded data wins: after a successful load, its response replaces the restored field.
        // Before restoreFromBundle both are null and callers dereference the result, so
        // restoreFromBundle must have run first.
        Resource<PaymentData> resource = this.issueResource.getValue();
        if (resource != null) {

            PaymentData data = resource.getData();
            if (data != null) {

                getIssuesResponse = data.getIssuesResponse;
                if (getIssuesResponse != null) {
                    return getIssuesResponse;
                }
            }
        }

        // Reached while the resource is Idle or an error, or has no response.
        getIssuesResponse = this.issueResponse;
        return getIssuesResponse;
    }

    public final Publication2 getCatalogItem() {
        Publication2 publication = null;
        // Only the loaded data is consulted, not the restored field. The result is null until a
        // load succeeds, and also when the response has no issue cid.
        Resource<PaymentData> resource = this.issueResource.getValue();
        String cid = null;

        if (resource != null) {

            PaymentData data = resource.getData();
            if (data != null) {

                GetIssuesResponse getIssuesResponse = data.getIssuesResponse;
                if (getIssuesResponse != null) {
                    cid = getIssuesResponse.getIssueCid();
                }
            }
        }

        if (cid != null) {
            // Looks up the publication by cid alone. A null result from the lookup is passed on to
            // the trackers.
            publication = AppContainer.getExistingInstance().getBookmarkService().findPublication(null, cid);
        }

        return publication;
    }

    public final SubscriptionOffer getFirstPlan() {
        List<SubscriptionOffer> subscriptionOffers;
        Resource<PaymentData> resource = this.issueResource.getValue();
        SubscriptionOffer subscriptionPlan = null;

        if (resource != null) {

            PaymentData data = resource.getData();
            if (data != null) {

                List<SubscriptionOffer> paymentItems = data.paymentItems;
                if (paymentItems != null) {

                    // An empty list is treated like a missing one, so get(0) only runs on a
                    // non-empty list.
                    subscriptionOffers = paymentItems.isEmpty() ? null : paymentItems;
                } else {
                    subscriptionOffers = null;
                }

                if (subscriptionOffers != null) {
                    subscriptionPlan = subscriptionOffers.get(0);
                }
            }
        }
        return subscriptionPlan;
    }

    public final void restoreFromBundle(android.os.Bundle savedInstanceState) {

        // Flags are set first, so everything below, and the load it starts, sees a restored
        // session.
        this.firstLoad = false;
        this.authorizeAccount = true;
        this.premiumConfirmationEnabled = false;

        // Attached before the connection starts, so billing callbacks are delivered to this model.
        billingService.listener = new PaymentBillingListener(this);

        // Idle makes getIssueResponse fall back to the restored issueResponse until the load below
        // succeeds.
        this.issueResource.setValue(new Resource.Idle<>());

        if (this.appConfiguration.featureFlags.googlePlayIapEnabled) {
            this.billingService.startConnection();
        }

        PurchaseScreen[] contentTypes = PurchaseScreen.values();
        // The screen is saved as its ordinal. A missing key gives 0, the first constant, and the
        // stored value must be a valid index into values().
        int contentTypeOrdinal = savedInstanceState.getInt("PaymentViewModelContentTypeKey", 0);
        PurchaseScreen contentType = contentTypes[contentTypeOrdinal];
        this.contentType = contentType;
        // Overrides the false set above; a missing key gives true.
        this.premiumConfirmationEnabled = savedInstanceState.getBoolean("PaymentViewModelPremiumConfirmationKey", true);

        GetIssuesResponse parcelable = (GetIssuesResponse) savedInstanceState.getParcelable("get_issues_result");
        // An absent response is replaced by an empty one, so later getIssueResponse calls have an
        // object to read.
        GetIssuesResponse getIssuesResponse = parcelable != null ? parcelable : new GetIssuesResponse();
        this.issueResponse = getIssuesResponse;

        Period2 intEnum = BundleExtensionsKt.getIntEnum(savedInstanceState, "PaymentViewModelIssueScheduleKey");
        this.issueSchedule = intEnum;

        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;

        // Issue selections are observed on the main thread and forwarded to CurrentIssueLoader.
        io.reactivex.Flowable issueSelections = EventBus.INSTANCE.listen(IssueSelectionEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CurrentIssueLoader currentIssueLoader = new CurrentIssueLoader(this);

        disposables.add(issueSelections.subscribe(new ForwardingConsumerB(currentIssueLoader, 5)));

        io.reactivex.disposables.CompositeDisposable disposables2 = this.disposables;

        io.reactivex.Flowable servicePairs = EventBus.INSTANCE.listen(ServicePair.class);
        SubscriptionMatchFilter subscriptionMatchFilter = new SubscriptionMatchFilter(this);
        PredicateAdapter predicate = new PredicateAdapter(subscriptionMatchFilter, 1);

        // Service pair events pass through SubscriptionMatchFilter, are subscribed on an io
        // thread, and are handled by ProfileChangeHandler on the main thread.
        io.reactivex.Flowable filteredPairs = servicePairs.filter(predicate).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ProfileChangeHandler profileChangeHandler = new ProfileChangeHandler(this);

        disposables2.add(filteredPairs.subscribe(new EventConsumer(profileChangeHandler, 8)));
        // Not a refresh, so the success handler will not turn pendingAction into navigation.
        loadIssueData(false);

        // These lines run before the load completes and reflect only the restored response. The
        // load's handlers later clear loadingData and recompute premiumAllowedData. Because
        // setValue is used, this method must run on the main thread.
        this.subscriptionRequired.setValue(!hasAvailableService());
        this.loadingData.setValue(Boolean.TRUE);
        this.eventData.setValue(PurchaseAction.Cancel.INSTANCE);
        this.premiumAllowedData.setValue(hasIssueDetails());
    }

    public final void loadIssueData(final boolean refreshing) {

        // Cleared by both the success handler and the error handler below.
        this.loadingData.setValue(Boolean.TRUE);

        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;

        PurchaseDependencies paymentDataDelegate = this.paymentDataDelegate;
        GetIssuesResponse getIssuesResponse = this.getIssueResponse();

        PurchaseScreen contentType = this.contentType;

        Service service = getIssuesResponse.service;
        SubscriptionRepository subscriptionRepository = paymentDataDelegate.subscriptions;
        // Not subscribed here. It is handed to the data source chosen below, which decides when to
        // use it.
        io.reactivex.Single<List<Subscription>> subscriptions = subscriptionRepository.getSubscriptions(service, true);

        Map responseInfo = getIssuesResponse.properties;
        // Records whether the response carries an issue-title property; the result is passed to
        // PremiumProductAdder.
        boolean containsKey = responseInfo.containsKey("issue-title");

        io.reactivex.Single subscriptionSource = SubscriptionApi.getSubscriptionInfo(service);
        io.reactivex.Single issueTitleResult = paymentDataDelegate.trialApi.getEligibility(service);

        TrialEligibilityMapper trialEligibilityMapper = new TrialEligibilityMapper(paymentDataDelegate);
        // Subscription info and trial eligibility are requested together and merged by
        // TrialEligibilityMapper. A failure of either one fails the whole chain into ErrorHandler.
        io.reactivex.Single zipped = io.reactivex.Single.zip(subscriptionSource, issueTitleResult, new ZipFunctionAdapter(trialEligibilityMapper, 1));

        PremiumProductAdder premiumProductAdder = new PremiumProductAdder(containsKey, getIssuesResponse);
        io.reactivex.Single mappedSource = zipped.map(new MapFunctionAdapter(premiumProductAdder, 3));

        io.reactivex.Single mappedSource2;

        // The Landing screen builds its payment data through PaymentDataSource, and every other
        // screen through PremiumInfoFetcher. Both get the same subscriptions request and service.
        if (contentType == PurchaseScreen.Landing) {
            PaymentDataSource paymentDataSource = new PaymentDataSource(paymentDataDelegate, getIssuesResponse, subscriptions, service);
            mappedSource2 = mappedSource.flatMap(new ErrorMapper(paymentDataSource, 3));
        } else {
            PremiumInfoFetcher premiumInfoFetcher = new PremiumInfoFetcher(paymentDataDelegate, getIssuesResponse, subscriptions, service);
            mappedSource2 = mappedSource.flatMap(new DispatchAdapter(premiumInfoFetcher, 4));
        }

        TrialAvailabilityUpdater trialAvailabilityUpdater = new TrialAvailabilityUpdater(paymentDataDelegate);

        // The trial update runs as a side effect of success, before the thread switch. The chain
        // works on an io thread and delivers on the main thread, which is why both handlers may
        // use setValue.
        io.reactivex.Single dataSingle = mappedSource2.doOnSuccess(new ResultMapperAdapter(trialAvailabilityUpdater, 9)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        final class SuccessHandler extends Lambda implements Function1 {
            public SuccessHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {

                PaymentViewModel paymentViewModel = PaymentViewModel.this;
                PaymentData paymentData = (PaymentData) o;

                paymentViewModel.refreshing = refreshing;
                paymentViewModel.loadingData.setValue(Boolean.FALSE);

                boolean premiumAllowed = false;
                // Stored before anything else, so getIssueResponse and getFirstPlan below read the
                // new data.
                paymentViewModel.issueResource.setValue(new Resource.Success<>(paymentData, false));

                boolean hasBundle = paymentViewModel.productBundle != null || paymentViewModel.bundleInfo != null;

                // No offers, no bundle and a subscriptions-only setup leave nothing to buy. On the
                // first load the screen finishes with code 0; on later loads this branch changes
                // nothing, though premium permission is still computed below.
                if (paymentData.paymentItems.isEmpty() && !hasBundle && paymentViewModel.appConfiguration.purchases.subscriptionsOnly) {

                    if (paymentViewModel.firstLoad) {

                        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                        logger.tag("PaymentViewModel");
                        logger.e("Cannot get subscription plan");
                        paymentViewModel.sendAction(new PurchaseAction.Finish(0));
                    }
                } else {

                    PurchaseScreen screen = paymentViewModel.contentType;

                    Resource<PaymentData> resource = paymentViewModel.issueResource.getValue();
                    PaymentData data;
                    Collection<SubscriptionOffer> paymentItems;
                    boolean hasPaymentItems;

                    // Re-reads the items just stored. Null data or a null list counts as no items.
                    if (resource != null && (data = resource.getData()) != null && (paymentItems = data.paymentItems) != null) {
                        hasPaymentItems = !paymentItems.isEmpty();
                    } else {
                        hasPaymentItems = false;
                    }

                    // Without payment items, the screen is forced to SingleIssue whatever was
                    // restored. Example: a restored Landing screen with an empty item list and a
                    // bundle set becomes SingleIssue.
                    if (!hasPaymentItems) {
                        screen = PurchaseScreen.SingleIssue;
                    }

                    paymentViewModel.contentType = screen;
                    paymentViewModel.contentTypeData.setValue(screen);

                    // The thumbnail is requested once: only on the single-issue screen, with a
                    // known issue cid and no bitmap loaded yet.
                    if (paymentViewModel.contentTypeData.getValue() == PurchaseScreen.SingleIssue && paymentViewModel.getIssueResponse().getIssueCid() != null && paymentViewModel.bitmapData.getValue() == null) {

                        NewspaperInfo info = NewspaperInfo.create(paymentViewModel.getIssueResponse().getIssueCid(), paymentViewModel.getIssueResponse().getIssueDate());
                        paymentViewModel.sendAction(new PurchaseAction.GetThumbnailMetrics(new NewspaperLogoLoader(info, paymentViewModel)));
                    }

                    if (paymentViewModel.refreshing) {

                        // On a refresh, the pending step picks the next screen. Code 2 sends
                        // Nothing when the first plan has a trial, and otherwise a confirmation
                        // without the response. Codes 3 and 4 open the confirmation with the
                        // response. Codes 6 and 7 call navigateToPayment, which adds the bundle.
                        // Any other code sends nothing.
                        int action = paymentViewModel.pendingAction;

                        if (action != 2) {
                            if (action != 3) {
                                if (action != 4) {
                                    if (action == 6 || action == 7) {
                                        paymentViewModel.navigateToPayment();
                                    }
                                } else {
                                    paymentViewModel.sendAction(new PurchaseAction.OpenPaymentConfirmation(null, null, null, paymentViewModel.getIssueResponse().service, paymentViewModel.getIssueResponse()));
                                }

                            } else {
                                paymentViewModel.sendAction(new PurchaseAction.OpenPaymentConfirmation(null, null, null, paymentViewModel.getIssueResponse().service, paymentViewModel.getIssueResponse()));
                            }
                        } else {
                            SubscriptionOffer plan = paymentViewModel.getFirstPlan();
                            if (plan != null && plan.hasTrial()) {
                                paymentViewModel.sendAction(PurchaseAction.Nothing.INSTANCE);
                            } else {
                                paymentViewModel.sendAction(new PurchaseAction.OpenPaymentConfirmation(null, null, null, paymentViewModel.getIssueResponse().service, null));
                            }
                        }
                    }
                }

                PurchaseScreen currentScreen = paymentViewModel.contentType;
                // On every screen except PaymentOptions, premium is allowed in two cases. Under a
                // subscriptions-only setup, the issue must have a cid and a date. Otherwise the
                // response must list in-app products and the offer list must not be empty. On
                // PaymentOptions the value stays false.
                if (currentScreen != PurchaseScreen.PaymentOptions) {

                    boolean allowed;
                    if (paymentViewModel.appConfiguration.purchases.subscriptionsOnly) {
                        allowed = paymentViewModel.hasIssueDetails();
                    } else {
                        GetIssuesResponse response = paymentData.getIssuesResponse;
                        Collection iapProducts;
                        boolean hasProducts = response != null && (iapProducts = response.iapProducts) != null && !iapProducts.isEmpty();
                        allowed = hasProducts && !paymentData.paymentItems.isEmpty();
                    }

                    if (allowed) {
                        premiumAllowed = true;
                    }
                }

                paymentViewModel.premiumAllowedData.setValue(premiumAllowed);
                return Unit.INSTANCE;
            }
        }

        ForwardingConsumerE consumerE = new ForwardingConsumerE(new SuccessHandler(), 5);

        final class ErrorHandler extends Lambda implements Function1 {
            public ErrorHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {

                PaymentViewModel paymentViewModel = PaymentViewModel.this;
                Throwable th = (Throwable) o;

                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("PaymentViewModel");
                logger.d(th);

                // The error is converted into a Resource error using the resources manager.
                paymentViewModel.issueResource.setValue(ThrowableErrorsKt.toResourceError(th, paymentViewModel.resourcesManager));
                paymentViewModel.loadingData.setValue(Boolean.FALSE);

                // The retry callback is given the same refreshing flag as this load.
                PurchaseAction.ShowNetworkError action = new PurchaseAction.ShowNetworkError(new RetryLoadCallback(paymentViewModel, refreshing));
                paymentViewModel.sendAction(action);

                return Unit.INSTANCE;
            }
        }

        SwitchingCallback consumerC = new SwitchingCallback(new ErrorHandler(), 2);
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(consumerE, consumerC);

        dataSingle.subscribe(observer);

        // Kept in disposables so that onCleared cancels a load still in flight.
        disposables.add(observer);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("Payment");
        // The extras are logged rather than the Intent itself; a null Intent logs "null".
        logger.i("onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + (data != null ? (Object) data.getExtras() : "null"));

        // resultCode -1 is Activity.RESULT_OK. Request 2000 with that result opens the
        // confirmation. Request 2002, the code startPurchase uses for sign-in, continues with the
        // service. Anything else, including a cancelled result, is ignored.
        if (requestCode != 2000 || resultCode != -1) {
            if (requestCode != 2002 || resultCode != -1) {
                return;
            }

            // The opened screen may return the service it created. That service becomes the
            // response's service before the subscription check.
            Service service3 = data != null ? (Service) data.getParcelableExtra("extra_created_service") : null;

            if (service3 != null) {
                setService(service3);
                checkSubscription(service3);
                return;
            } else {

                List<Service> services = AppContainer.getExistingInstance().getServiceManager().getServices();
                ArrayList<Service> arrayList = (ArrayList) services;

                // With exactly one known service, it is checked directly. With none or several,
                // the user is asked to pick, and the choice goes to checkSubscription.
                if (arrayList.size() == 1) {
                    checkSubscription(arrayList.get(0));
                } else {

                    final class ServiceSelected extends Lambda implements Function1 {
                        public ServiceSelected() {
                            super(1);
                        }

                        @Override
                        public final Object invoke(Object o) {
                            Service service = (Service) o;
                            checkSubscription(service);

                            return Unit.INSTANCE;
                        }
                    }

                    PurchaseAction.SelectService action = new PurchaseAction.SelectService(services, new ServiceSelected());
                    sendAction(action);
                }

                return;
            }
        } else {
            showConfirmation();
        }
    }

    public final void startPurchase(Activity activityContext, Bundle bundle, NewspaperBundleInfo bundleInfo) {

        this.productBundle = bundle;
        this.bundleInfo = bundleInfo;
        // Recorded first. If the bundle has an in-app product, purchaseProduct below replaces it
        // with 5 or 8.
        this.pendingAction = bundleInfo != null ? 7 : 6;

        IapProduct iapProduct = bundle.iapProduct;
        boolean registered = false;
        Unit unit = null;

        // A bundle with its own in-app product is bought through billing directly, and the
        // registration check is skipped.
        if (iapProduct != null) {
            purchaseProduct(activityContext, iapProduct);
            unit = Unit.INSTANCE;
        }

        if (unit == null) {

            // The service manager's copy of the service, found by name, is preferred over the
            // object in the response.
            Service service = AppContainer.getExistingInstance().getServiceManager().getService(getIssueResponse().service.getName());
            service = service != null ? service : getIssueResponse().service;

            // Registered users go straight to payment. Others get a sign-in or registration screen
            // with request code 2002, whose successful result comes back through onActivityResult.
            if (service.isRegisteredUser()) {
                registered = true;
            } else {

                android.os.Bundle bundle1 = new android.os.Bundle();
                bundle1.putBoolean("return_to_payment", true);
                // Stored under the key restoreFromBundle reads, so the next screen can restore the
                // same response.
                bundle1.putParcelable("get_issues_result", getIssueResponse());

                PurchaseAction.RegistrationStep step3 = this.authorizeAccount ? PurchaseAction.RegistrationStep.AuthorizeAccount : PurchaseAction.RegistrationStep.RegisterAccount;

                sendAction(new PurchaseAction.OpenScreen(step3, bundle1, 2002));
            }

            if (registered) {
                navigateToPayment();
            }
        }
    }

    public final void purchaseProduct(Activity activityContext, IapProduct product) {

        // Set before the launch, so a later confirmation uses the product kind even if the launch
        // fails.
        this.pendingAction = product.subscription ? 8 : 5;

        try {

            this.productId = product.productId;

            // An exception from the launch is only logged; the purchase is still reported to
            // analytics below.
            this.billingService.launchPurchase(activityContext, product);
        } catch (Exception exception) {
            timber.log.Timber.Forest.d(exception);
        }

        this.analyticsTracker.trackItemPurchase(ProductMapper.toProductItem(product), getCatalogItem());
    }

    public final void navigateToResult() {

        // Reads the restored field, not the loaded response, which is the field
        // PurchaseResultCallback marks as purchased.
        GetIssuesResponse response = this.issueResponse;

        // Purchased issues are opened. Others are downloaded unless skipDownload is set, in which
        // case the flow is only finished.
        if (response.purchased) {
            sendAction(new PurchaseAction.OpenAvailableNewspaper(response));
        } else if (!response.skipDownload) {
            sendAction(new PurchaseAction.DownloadAvailableNewspaper(response));
        }

        finishFlow();
    }

    public final void onPurchaseCompleted(Purchase purchase, Boolean restoreFlag, boolean isRestore) {

        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("Payment");
        logger.i("order item=" + purchase);

        // A purchase with restoreFlag TRUE, for a response without an issue cid, is verified with
        // the server here. Every other case, including a null purchase, goes through a StartOrder
        // action.
        if (purchase != null && Objects.equals(restoreFlag, Boolean.TRUE) && getIssueResponse().getIssueCid() == null) {

            // Reset to DefaultInstance before the request starts; the handlers below replace it
            // with a success or an error.
            this.purchaseResultData.setValue(DefaultInstance.INSTANCE);
            InAppDataSource inAppDataSource = this.inAppDataSource;

            Service service = getIssueResponse().service;

            io.reactivex.Single verifySingle = inAppDataSource.sendPurchase(service, purchase).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            final class PurchaseVerifier extends Lambda implements Function1 {
                public PurchaseVerifier() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {

                    DqResponse dqResponse = (DqResponse) o;

                    MutableLiveData<PurchaseResult> resultData = purchaseResultData;

                    OfferActionHandler response = dqResponse.response;
                    // A DqError response carries its exception into ErrorResult.
                    boolean isError = response instanceof DqError;
                    PurchaseResult result;

                    if (isError) {

                        DqError dqError = (DqError) response;
                        Object exception = dqError != null ? dqError.exception : null;
                        result = new ErrorResult<>(exception);
                    } else {

                        DqSuccess dqSuccess = response instanceof DqSuccess ? (DqSuccess) response : null;
                        String processed = null;

                        if (dqSuccess != null && dqSuccess.xml != null) {

                            XmlNode receipts = dqSuccess.xml.getChild("receipts");
                            if (receipts != null && receipts.children != null) {

                                // Scans the receipts for the first one whose product-id equals the
                                // purchase's first product id. Running out of receipts leaves
                                // receipt null. Example: products ["p1"] with receipts "p0" and
                                // "p1" stops at the second receipt.
                                Iterator<XmlNode> iterator = receipts.children.iterator();
                                XmlNode receipt;
                                do {
                                    if (!iterator.hasNext()) {
                                        receipt = null;
                                        break;
                                    }
                                    receipt = iterator.next();
                                } while (!Objects.equals(receipt.getAttribute("product-id"), kotlin.collections.CollectionsKt.firstOrNull(purchase.getProducts())));

                                if (receipt != null) {
                                    processed = receipt.getAttribute("is-processed");
                                }
                            }
                        }

                        // Only the exact string "True" counts as processed. A missing receipt, a
                        // missing attribute or any other value yields an error with a plain
                        // Throwable.
                        if (Objects.equals(processed, "True")) {

                            EventBus.INSTANCE.post(new PurchaseCompletedEvent());

                            OfferActionHandler successResponse = dqResponse.response;
                            DqSuccess dqSuccess2 = successResponse instanceof DqSuccess ? (DqSuccess) successResponse : null;
                            Object xml = dqSuccess2 != null ? dqSuccess2.xml : null;
                            SuccessResult successResult = new SuccessResult<>(xml);

                            PaymentViewModel paymentViewModel = PaymentViewModel.this;
                            BillingService billingService = paymentViewModel.billingService;
                            // Acknowledgement starts here, but the success result is published
                            // below without waiting for it.
                            billingService.acknowledgePurchase(purchase, new PurchaseFinalizer(paymentViewModel, purchase));

                            result = successResult;
                        } else {
                            result = new ErrorResult<>(new Throwable());
                        }
                    }
                    resultData.setValue(result);
                    return Unit.INSTANCE;
                }
            }

            FunctionConsumer consumer = new FunctionConsumer(new PurchaseVerifier(), 8);

            final class VerifyErrorHandler extends Lambda implements Function1 {
                public VerifyErrorHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {

                    Throwable th = (Throwable) o;
                    // Request failures also end as an ErrorResult.
                    PaymentViewModel.this.purchaseResultData.setValue(new ErrorResult<>(th));

                    return Unit.INSTANCE;
                }
            }

            io.reactivex.disposables.Disposable disposable = verifySingle.subscribe(consumer, new SafeConsumer(new VerifyErrorHandler(), 11));
            this.disposables.add(disposable);
        } else {

            // The order is carried out by whatever handles StartOrder; PurchaseResultCallback
            // receives its Boolean outcome.
            sendAction(new PurchaseAction.StartOrder(getIssueResponse(), purchase, new PurchaseResultCallback(purchase, this, restoreFlag, isRestore)));
        }
    }

    public final void finishFlow() {

        EventBus eventBus = EventBus.INSTANCE;
        // The pending order names the current service and the issue cid; either may be null.
        eventBus.post(new OrderHelper.PendingOrder(getIssueResponse().service, getIssueResponse().getIssueCid()));
        // -1 is the same value as Activity.RESULT_OK.
        sendAction(new PurchaseAction.Finish(-1));
    }

    public final void checkSubscription(final Service service) {

        // Cleared on error and in the cancelled branch. The other branches hand over to
        // loadIssueData or IssuesResponseHandler.
        this.loadingData.setValue(Boolean.TRUE);

        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        io.reactivex.Maybe subscriptionStatus = SubscriptionApi.getUserSubscriptionStatus(service);

        io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        // Only delivery is moved to the main thread. With no subscribeOn, the request is
        // subscribed on the calling thread.
        io.reactivex.Maybe observedStatus = subscriptionStatus.observeOn(scheduler);

        final class AuthorizationHandler extends Lambda implements Function1 {
            public AuthorizationHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {

                PaymentViewModel paymentViewModel = PaymentViewModel.this;
                SubscriptionState subscriptionState = (SubscriptionState) o;

                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("Payment");
                logger.i("handleAuthorizationResult preferredService=" + service + ", userSubscriptionStatus=" + subscriptionState);

                // The checked service becomes the response's service before any branch runs.
                paymentViewModel.setService(service);

                // A cancelled state with issue details and autoPurchase set calls
                // onPurchaseCompleted with no purchase, which sends a StartOrder. Without them,
                // the screen finishes with -1.
                if (subscriptionState != null && subscriptionState.isCancelled) {

                    paymentViewModel.loadingData.setValue(Boolean.FALSE);

                    if (paymentViewModel.hasIssueDetails() && paymentViewModel.autoPurchase) {
                        paymentViewModel.onPurchaseCompleted(null, null, true);
                    } else {
                        paymentViewModel.sendAction(new PurchaseAction.Finish(-1));
                    }
                } else if (paymentViewModel.getIssueResponse().getIssueCid() != null) {

                    // Otherwise, with a known issue cid, the issues are fetched again for that
                    // cid, date, supplements flag and service. Without a cid, the payment data is
                    // reloaded as a refresh, so pendingAction decides the next screen. A null
                    // state also takes one of these branches.
                    io.reactivex.disposables.CompositeDisposable viewModelDisposables = paymentViewModel.disposables;
                    IssueRepository issueRepository = paymentViewModel.issueRepository;

                    String cid = paymentViewModel.getIssueResponse().getIssueCid();
                    Date date = paymentViewModel.getIssueResponse().getIssueDate();
                    boolean includeSupplements = paymentViewModel.getIssueResponse().includeSupplements;

                    Service issueService = paymentViewModel.getIssueResponse().service;

                    io.reactivex.Single issuesSingle = issueRepository.getIssues(cid, date, includeSupplements, issueService).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

                    IssuesResponseHandler handler = new IssuesResponseHandler(paymentViewModel);
                    BiConsumerAdapter adapter = new BiConsumerAdapter(handler);
                    io.reactivex.internal.observers.BiConsumerSingleObserver issuesObserver = new io.reactivex.internal.observers.BiConsumerSingleObserver<>(adapter);

                    issuesSingle.subscribe(issuesObserver);
                    viewModelDisposables.add(issuesObserver);
                } else {
                    paymentViewModel.loadIssueData(true);
                }

                return Unit.INSTANCE;
            }
        }

        ConsumerAdapter adapter = new ConsumerAdapter(new AuthorizationHandler(), 3);

        io.reactivex.functions.Consumer<Throwable> onError = new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                timber.log.Timber.Forest.d(th);
                PaymentViewModel.this.loadingData.setValue(Boolean.FALSE);
            }
        };
        // An empty Maybe reaches EMPTY_ACTION, so no branch runs and loadingData stays true.
        io.reactivex.internal.operators.maybe.MaybeCallbackObserver observer = new io.reactivex.internal.operators.maybe.MaybeCallbackObserver<>(adapter, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION);

        observedStatus.subscribe(observer);

        disposables.add(observer);
    }

    public final void navigateToPayment() {
        // Unlike the pendingAction 2 to 4 cases in loadIssueData, this passes the product bundle
        // and the bundle info.
        sendAction(new PurchaseAction.OpenPaymentConfirmation(null, this.productBundle, this.bundleInfo, this.getIssueResponse().service, this.getIssueResponse()));
    }

    public final void showConfirmation() {

        // When disabled, the confirmation screen is skipped and the result is shown directly.
        if (this.premiumConfirmationEnabled) {

            final Bundle bundle = this.productBundle;
            NewspaperBundleInfo newspaperBundleInfo = this.bundleInfo;

            android.os.Bundle bundle2 = new android.os.Bundle();
            bundle2.putBoolean("SHOW_CANCELATION_WARNING", false);

            int type;

            // Maps pendingAction to the confirmation type. Codes 5 and 3 give 2, and 8 and 4 give
            // 1. Code 7 gives 2 for a one-time-purchase bundle and 1 otherwise. Code 2, 6 or any
            // other code gives 0. Example: pendingAction 7 with a bundle that is not one-time
            // gives 1.
            switch (this.pendingAction) {
                case 5:
                    type = 2;
                    break;
                case 8:
                    type = 1;
                    break;
                case 7:
                    if (bundle != null && bundle.isOneTimePurchase()) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                    break;
                case 4:
                    type = 1;
                    break;
                case 3:
                    type = 2;
                    break;
                case 2:
                    type = 0;
                    break;
                default:
                    type = 0;
                    break;
            }

            bundle2.putInt("PremiumConfirmationFragmentType", type);
            bundle2.putBoolean("INCLUDE_SUPPLEMENTS", this.getIssueResponse().includeSupplements);
            bundle2.putBoolean("SKIP_DOWNLOAD", this.getIssueResponse().skipDownload);

            NewspaperInfo newspaperInfo = null;

            // Bundle info wins over the response: its catalog id, date and kind are used, and the
            // service name comes from the current session. issueSchedule is also overwritten by
            // the kind.
            if (newspaperBundleInfo != null) {

                newspaperInfo = new NewspaperInfo();
                newspaperInfo.cid = newspaperBundleInfo.getCatalogId();
                newspaperInfo.issueDate = newspaperBundleInfo.getIssueDate();

                Service currentService = AppSession.getCurrentService();
                newspaperInfo.serviceName = currentService != null ? currentService.getName() : null;
                this.issueSchedule = newspaperBundleInfo.getKind();
            } else if (getIssueResponse().getIssueCid() != null && getIssueResponse().getIssueDate() != null) {

                // The response supplies the info only when both cid and date are known; otherwise
                // NEWSPAPER_INFO is stored as null.
                newspaperInfo = new NewspaperInfo();
                newspaperInfo.cid = getIssueResponse().getIssueCid();
                newspaperInfo.issueDate = getIssueResponse().getIssueDate();

                Service selectedService = getIssueResponse().service;
                newspaperInfo.serviceName = selectedService != null ? selectedService.getName() : null;
            }

            bundle2.putParcelable("NEWSPAPER_INFO", newspaperInfo);

            Period2 issueSchedule = this.issueSchedule;

            // A missing schedule is sent as -1.
            bundle2.putInt("ISSUE_SCHEDULE_KEY", issueSchedule != null ? issueSchedule.ordinal() : -1);

            sendAction(new PurchaseAction.OpenScreen(PurchaseAction.RegistrationStep.Confirmation, bundle2, -1));

        } else {
            navigateToResult();
        }

        // Runs after either branch. In the disabled branch, navigateToResult has already called it
        // once.
        finishFlow();
    }

    public final void setService(Service service) {
        // Changes whichever response getIssueResponse returns: the loaded one if present,
        // otherwise the restored field.
        this.getIssueResponse().service = service;
    }

    public final boolean hasIssueDetails() {
        // Both the issue cid and the issue date must be present.
        return this.getIssueResponse().getIssueCid() != null && this.getIssueResponse().getIssueDate() != null;
    }

    public final void sendAction(PurchaseAction action) {
        // LiveData allows setValue only on the main thread. From other threads, postValue delivers
        // later, and several posts before delivery leave only the last one.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            this.eventData.setValue(action);
        } else {
            this.eventData.postValue(action);
        }
    }
}
