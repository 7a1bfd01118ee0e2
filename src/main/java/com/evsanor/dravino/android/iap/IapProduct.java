package com.evsanor.dravino.android.iap;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An in-app product the server offers for an issue (a "products" child of the issues response):
 * its store product id (sku), whether it is a subscription, and the bundle it unlocks. The store
 * fields (productDetails and the prices) stay empty until applyProductDetails gets the store's
 * details for this product.
 */
public final class IapProduct {
    public final String title;
    /** The store product id (the "sku" attribute). */
    public final String productId;

    /** The store product id (productId), under the name the price lookups use. */
    public final String getSku() {
        return productId;
    }
    public final boolean subscription;
    public final boolean nonConsumable;
    public final boolean renewable;
    /** The "back-issues" attribute, as sent. */
    public final String backIssues;
    /** The "internal-bundle-id" attribute: the bundle this product unlocks. */
    public final String bundleId;
    /** End of a date-limited subscription; null when it has none. */
    public Date expiryDate;

    /** The bundle's items, set when the bundle is loaded. */
    public List bundleItems = new ArrayList();
    public int itemCount;
    public boolean trial;

    public ProductDetails productDetails;
    public String description;
    public String formattedPrice;
    public String priceCurrencyCode;
    public String priceText;
    /** The price in currency units (the store gives micros). */
    public double price;
    public double actualPrice;

    public IapProduct(String title, String productId, boolean subscription, boolean nonConsumable, boolean renewable, String backIssues, String bundleId) {
        this.title = title;
        this.productId = productId;
        this.subscription = subscription;
        this.nonConsumable = nonConsumable;
        this.renewable = renewable;
        this.backIssues = backIssues;
        this.bundleId = bundleId;
    }

    /**
     * Takes the store's details for this product: its description and the price of the first
     * pricing phase that costs something (for a subscription), or the one-time price.
     */
    public void applyProductDetails(ProductDetails details) {
        this.productDetails = details;
        if (details == null) {
            return;
        }
        this.description = details.getDescription();
        long micros = 0L;
        String currency = null;
        String formatted = null;
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            for (ProductDetails.PricingPhase phase : offers.get(0).getPricingPhases().getPricingPhaseList()) {
                micros = phase.getPriceAmountMicros();
                currency = phase.getPriceCurrencyCode();
                formatted = phase.getFormattedPrice();
                if (micros > 0L) {
                    break;
                }
            }
        } else if (details.getOneTimePurchaseOfferDetails() != null) {
            ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
            micros = oneTime.getPriceAmountMicros();
            currency = oneTime.getPriceCurrencyCode();
            formatted = oneTime.getFormattedPrice();
        }
        this.price = micros / 1_000_000.0;
        this.actualPrice = this.price;
        this.priceCurrencyCode = currency;
        this.formattedPrice = formatted;
        this.priceText = formatted;
    }

    /** True for a store subscription (renewing or not), false for a one-time product. */
    public boolean isSubscription() {
        return subscription;
    }

    @Override
    public String toString() {
        return "IapProduct(title=" + title + ", productId=" + productId + ", subscription=" + subscription + ", bundleId=" + bundleId + ')';
    }
}
