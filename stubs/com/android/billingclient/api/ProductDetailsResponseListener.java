package com.android.billingclient.api;
/*
 * Stand-in for Google Play Billing Library (com.android.billingclient:billing, 6.x API), which no
 * registry serves. Only the members the app calls. It answers unpaid: no purchases, nothing owned,
 * no product details, unless a test sets them through BillingClient.Testing.
 */

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
