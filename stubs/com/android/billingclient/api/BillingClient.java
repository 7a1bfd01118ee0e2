package com.android.billingclient.api;
/*
 * Stand-in for Google Play Billing Library (com.android.billingclient:billing, 6.x API), which no
 * registry serves. Only the members the app calls. It answers unpaid: no purchases, nothing owned,
 * and a purchase flow the user cancels, unless a test sets them through BillingClient.Testing. It
 * knows each product the app asks about, under the id and type asked, with no price (a test may set
 * the details of a product instead).
 */

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /**
     * What the stand-in store answers. Empty by default (nothing bought, only the products asked
     * about, with no price); a test sets it and calls reset() afterwards.
     */
    public static final class Testing {
        public static final List<Purchase> purchases = new ArrayList<>();
        public static final List<PurchaseHistoryRecord> purchaseHistory = new ArrayList<>();
        public static final List<ProductDetails> productDetails = new ArrayList<>();
        /** The answer to a purchase flow: the user cancels unless a test sets another result. */
        public static int purchaseFlowResponseCode = BillingResponseCode.USER_CANCELED;
        public static final List<Purchase> purchaseFlowPurchases = new ArrayList<>();

        private Testing() {
        }

        public static void reset() {
            purchases.clear();
            purchaseHistory.clear();
            productDetails.clear();
            purchaseFlowResponseCode = BillingResponseCode.USER_CANCELED;
            purchaseFlowPurchases.clear();
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Connecting succeeds at once and reports OK before this returns, and
     * onBillingServiceDisconnected is never called; the library binds to the Play Store service
     * and reports the outcome later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * No purchase screen is shown and the params are not read; on OK the bought purchases also
     * join Testing.purchases, so later queries find them.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        int code = Testing.purchaseFlowResponseCode;
        List<Purchase> bought = code == BillingResponseCode.OK ? new ArrayList<>(Testing.purchaseFlowPurchases) : null;
        if (bought != null) {
            Testing.purchases.addAll(bought);
        }
        listener.onPurchasesUpdated(result(code), bought);
        return result(BillingResponseCode.OK);
    }

    /**
     * The library leaves out products the store does not know, but here each product asked yields
     * one entry: the last matching Testing entry, otherwise a priceless one made by asked().
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails match = null;
            for (ProductDetails details : Testing.productDetails) {
                if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
                    match = details;
                }
            }
            found.add(match != null ? match : asked(product));
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found);
    }

    /** The details of a product as asked: its id and type; a subscription has one offer; no price. */
    private static ProductDetails asked(QueryProductDetailsParams.Product product) {
        try {
            org.json.JSONObject json = new org.json.JSONObject().put("productId", product.productId)
                    .put("type", product.productType).put("title", product.productId).put("name", product.productId);
            if (ProductType.SUBS.equals(product.productType)) {
                json.put("subscriptionOfferDetails", new org.json.JSONArray().put(new org.json.JSONObject()
                        .put("offerIdToken", product.productId + ":offer").put("basePlanId", product.productId)
                        .put("pricingPhases", new org.json.JSONArray())));
            }
            return new ProductDetails(json.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : Testing.purchases) {
            if (params.productType.equals(purchase.getProductType())) {
                found.add(purchase);
            }
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found);
    }

    /**
     * The params are ignored, so records of every product type come back, while the library
     * answers only for the type asked.
     */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>(Testing.purchaseHistory));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : Testing.purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        for (Purchase purchase : Testing.purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                Testing.purchases.remove(purchase);
                responseListener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken);
                return;
            }
        }
        responseListener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }
}
