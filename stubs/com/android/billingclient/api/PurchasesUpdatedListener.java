package com.android.billingclient.api;
/*
 * Stand-in for Google Play Billing Library (com.android.billingclient:billing, 6.x API), which no
 * registry serves. Only the members the app calls. It answers unpaid: no purchases, nothing owned,
 * and a purchase flow the user cancels, unless a test sets them through BillingClient.Testing. It
 * knows each product the app asks about, under the id and type asked, with no price (a test may set
 * the details of a product instead).
 */

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
