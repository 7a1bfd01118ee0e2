package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evsanor.dravino.android.iap.IapProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * The app's side of Google Play Billing: one billing client for the app, product and purchase
 * queries as Singles, the purchase flow, and acknowledging or consuming a purchase. Purchase
 * updates from the store go to listener (the payment screen). Nothing here grants access: a
 * purchase counts only as the store reports it, and the server still checks it.
 */
public final class BillingService implements PurchasesUpdatedListener {

    public final BillingClient billingClient;

    /** Receives the store's purchase updates; set by the payment screen before it connects. */
    public PurchasesUpdatedListener listener;

    /** The purchases the store reported at the last connection. */
    public List<Purchase> ownedPurchases = Collections.emptyList();

    /** The store's details of the products queried so far, by product type and id ("subs:id"). */
    private final Map<String, ProductDetails> knownDetails = new java.util.concurrent.ConcurrentHashMap<>();

    public BillingService(Context context) {
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        PurchasesUpdatedListener target = this.listener;
        if (target != null) {
            target.onPurchasesUpdated(billingResult, purchases);
        }
    }

    /** Connects to the store; once connected the owned purchases are read into ownedPurchases. */
    public void startConnection() {
        whenReady(new Runnable() {
            @Override
            public void run() {
                queryPurchases().subscribe(new PurchasesHandler(BillingService.this)::invoke, error -> Timber.Forest.e(error));
            }
        }, null);
    }

    public void disconnect() {
        billingClient.endConnection();
    }

    /** Runs action once the client is connected; onError gets the failure otherwise. */
    private void whenReady(final Runnable action, final SingleEmitter<?> onError) {
        if (billingClient.isReady()) {
            action.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int code = billingResult.getResponseCode();
                if (code == BillingClient.BillingResponseCode.OK || code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    action.run();
                } else if (onError != null) {
                    onError.tryOnError(new BillingException(billingResult));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (onError != null) {
                    onError.tryOnError(new BillingException(BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build()));
                }
            }
        });
    }

    /** The product list of a details query: each id with the given product type. */
    public static List<QueryProductDetailsParams.Product> prepareSkuList(BillingService billingService, List<String> skuList, String productType) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skuList) {
            // A product without a store id (a bundle sold outside the store) is not asked about.
            if (sku == null || sku.isEmpty()) {
                continue;
            }
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(productType).build());
        }
        return products;
    }

    private Single<List<ProductDetails>> queryDetails(final List<String> skus, final String productType) {
        if (skus == null || skus.isEmpty()) {
            return Single.just(Collections.<ProductDetails>emptyList());
        }
        return Single.create(emitter -> whenReady(() -> {
            List<QueryProductDetailsParams.Product> products = prepareSkuList(this, skus, productType);
            if (products.isEmpty()) {
                emitter.onSuccess(Collections.<ProductDetails>emptyList());
                return;
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(products).build();
            billingClient.queryProductDetailsAsync(params, (billingResult, details) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (details != null) {
                        for (ProductDetails each : details) {
                            knownDetails.put(each.getProductType() + ":" + each.getProductId(), each);
                        }
                    }
                    emitter.onSuccess(details != null ? details : Collections.<ProductDetails>emptyList());
                } else {
                    emitter.tryOnError(new BillingException(billingResult));
                }
            });
        }, emitter));
    }

    /** The store's details of the given product ids, subscriptions and one-time products, by id. */
    public Single<Map<String, ProductDetails>> querySkuDetails(List<String> skus) {
        return Single.zip(queryDetails(skus, BillingClient.ProductType.SUBS), queryDetails(skus, BillingClient.ProductType.INAPP),
                (subs, inapp) -> {
                    Map<String, ProductDetails> byId = new LinkedHashMap<>();
                    for (ProductDetails details : subs) {
                        byId.put(details.getProductId(), details);
                    }
                    for (ProductDetails details : inapp) {
                        byId.put(details.getProductId(), details);
                    }
                    return byId;
                });
    }

    /** The details of those of the given product ids that the store knows. */
    public Single<List<ProductDetails>> verifyProducts(List<String> productIds) {
        return querySkuDetails(productIds).map(byId -> new ArrayList<>(byId.values()));
    }

    private Single<List<Purchase>> queryPurchases(final String productType) {
        return Single.create(emitter -> whenReady(() -> {
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType).build();
            billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(purchases != null ? purchases : Collections.<Purchase>emptyList());
                } else {
                    emitter.tryOnError(new BillingException(billingResult));
                }
            });
        }, emitter));
    }

    private Single<List<PurchaseHistoryRecord>> queryPurchaseHistory(final String productType) {
        return Single.create(emitter -> whenReady(() -> {
            QueryPurchaseHistoryParams params = QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build();
            billingClient.queryPurchaseHistoryAsync(params, (billingResult, records) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(records != null ? records : Collections.<PurchaseHistoryRecord>emptyList());
                } else {
                    emitter.tryOnError(new BillingException(billingResult));
                }
            });
        }, emitter));
    }

    /** The store's purchase history, subscriptions first, then one-time products. */
    public Single<List<PurchaseHistoryRecord>> queryPurchaseHistory() {
        return Single.zip(queryPurchaseHistory(BillingClient.ProductType.SUBS), queryPurchaseHistory(BillingClient.ProductType.INAPP),
                (subs, inapp) -> {
                    List<PurchaseHistoryRecord> all = new ArrayList<>(subs);
                    all.addAll(inapp);
                    return all;
                });
    }

    /** The completed purchases the store reports, subscriptions and one-time products. */
    public Single<List<Purchase>> queryPurchases() {
        return Single.zip(queryPurchases(BillingClient.ProductType.SUBS), queryPurchases(BillingClient.ProductType.INAPP),
                (subs, inapp) -> {
                    List<Purchase> all = new ArrayList<>();
                    for (Purchase purchase : subs) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            all.add(purchase);
                        }
                    }
                    for (Purchase purchase : inapp) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            all.add(purchase);
                        }
                    }
                    return all;
                });
    }

    /** True when the store reports a completed purchase of the product. */
    public Single<Boolean> isPurchased(final String productId) {
        return queryPurchases().map(purchases -> {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains(productId)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * True when the store offers this user a free trial of the subscription: Play lists a free
     * pricing phase only for users who may still take the trial.
     */
    public Single<Boolean> checkTrialEligibility(String productId) {
        return queryDetails(Collections.singletonList(productId), BillingClient.ProductType.SUBS).map(detailsList -> {
            for (ProductDetails details : detailsList) {
                List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                if (offers == null) {
                    continue;
                }
                for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                    for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                        if (phase.getPriceAmountMicros() == 0L) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
    }

    /**
     * The products the user owns in the store, one per purchased product id; those bought as
     * subscriptions are marked as such.
     */
    public Single<List<IapProduct>> getProducts() {
        return Single.zip(queryPurchases(BillingClient.ProductType.SUBS), queryPurchases(BillingClient.ProductType.INAPP),
                (subs, inapp) -> {
                    List<IapProduct> products = new ArrayList<>();
                    addOwnedProducts(products, subs, true);
                    addOwnedProducts(products, inapp, false);
                    return products;
                });
    }

    private static void addOwnedProducts(List<IapProduct> products, List<Purchase> purchases, boolean subscription) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            for (String productId : purchase.getProducts()) {
                products.add(new IapProduct("", productId, subscription, !subscription, purchase.isAutoRenewing(), "", ""));
            }
        }
    }

    /**
     * Starts the store's purchase flow for the product; the outcome reaches listener. Without
     * details of its own, the product takes the store's details queried earlier for its id and type.
     */
    public void launchPurchase(Activity activity, IapProduct product) {
        ProductDetails details = product.productDetails;
        if (details == null && product.productId != null) {
            details = knownDetails.get((product.subscription ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP) + ":" + product.productId);
        }
        if (details == null) {
            throw new IllegalStateException("No store details for product " + product.productId);
        }
        BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            productParams.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams.build())).build();
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            throw new BillingException(result);
        }
    }

    /** Acknowledges the purchase (a no-op when already acknowledged), then runs onDone. */
    public void acknowledgePurchase(Purchase purchase, final Function0<Unit> onDone) {
        if (purchase.isAcknowledged()) {
            onDone.invoke();
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(params, billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                onDone.invoke();
            } else {
                Timber.Forest.e(new BillingException(billingResult));
            }
        });
    }

    /** Consumes a one-time purchase so it can be bought again, then runs onDone. */
    public void consumePurchase(Purchase purchase, final Function0<Unit> onDone) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                onDone.invoke();
            } else {
                Timber.Forest.e(new BillingException(billingResult));
            }
        });
    }

    /** Keeps the purchases the store reported at connection in ownedPurchases. */
    public static final class PurchasesHandler implements Function1<List<Purchase>, Unit> {
        public final BillingService billingService;

        public PurchasesHandler(BillingService billingService) {
            this.billingService = billingService;
        }

        @Override
        public Unit invoke(List<Purchase> purchases) {
            billingService.ownedPurchases = purchases;
            return Unit.INSTANCE;
        }
    }

    /** A store answer other than OK. */
    public static final class BillingException extends RuntimeException {
        public final int responseCode;

        public BillingException(BillingResult result) {
            super("Billing response " + result.getResponseCode() + ": " + result.getDebugMessage());
            this.responseCode = result.getResponseCode();
        }
    }
}
