/*
 * Builds an AnalyticsTracker.PurchaseItem from whichever of four product types it is given, tested
 * with instanceof in a fixed order. In those branches, missing text fields are filled with empty
 * strings. Any other value, including null, gets an empty SingleCopy item with zero prices.
 */
package app.purchase.mapping;

import app.analytics3.AnalyticsTracker;
import app.subscription.SubscriptionOffer;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.purchase.BundleProduct;
import com.evsanor.dravino.android.iap.IapProduct;

import kotlin.jvm.internal.Intrinsics;

public final class ProductMapper {
    public static final <T> AnalyticsTracker.PurchaseItem toProductItem(T t) {
        AnalyticsTracker.PurchaseItem purchaseItem;
        if (t instanceof GetIssuesResponse) {
            GetIssuesResponse getIssuesResponse = (GetIssuesResponse) t;
            Intrinsics.checkNotNullParameter(getIssuesResponse, "item");
            String id = getIssuesResponse.getCid();
            if (id == null) {
                id = "";
            }
            String name = getIssuesResponse.getTitle();
            String currency;
            try {
                // If the properties lookup throws, the exception goes to timber.log.Timber.Forest and the currency
                // falls back to empty, so the mapping never fails here.
                currency = getIssuesResponse.properties.get("price-currency");
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                currency = "";
            }
            // Both price positions get the same parsed price string. This branch always uses
            // SingleCopy and passes false as the final flag.
            return new AnalyticsTracker.PurchaseItem(id, name != null ? name : "", AnalyticsTracker.ProductType.SingleCopy, util.NumberUtils.parseDouble(getIssuesResponse.getPrice(), 0.0), currency != null ? currency : "", util.NumberUtils.parseDouble(getIssuesResponse.getPrice(), 0.0), false);
        } else if (t instanceof SubscriptionOffer) {
            SubscriptionOffer subscriptionOffer = (SubscriptionOffer) t;
            Intrinsics.checkNotNullParameter(subscriptionOffer, "item");
            // Fields are passed as they are, without null defaults. This is the only branch whose
            // final flag is true.
            return new AnalyticsTracker.PurchaseItem(subscriptionOffer.id, subscriptionOffer.name, AnalyticsTracker.ProductType.Subscription, subscriptionOffer.priceValue, subscriptionOffer.currency, subscriptionOffer.priceValue, true);
        } else if (t instanceof BundleProduct) {
            BundleProduct bundleProduct = (BundleProduct) t;
            Intrinsics.checkNotNullParameter(bundleProduct, "item");
            AnalyticsTracker.ProductType productType = bundleProduct.isSubscription ? AnalyticsTracker.ProductType.Subscription : AnalyticsTracker.ProductType.SingleCopy;
            String valueOf = String.valueOf(bundleProduct.id);
            String str = bundleProduct.title;
            // The currency is what remains of the price text once the amount is taken out.
            String amount = bundleProduct.priceText.replaceAll("[^\\d.]+", "");
            // With priceText "€4.99" the amount strips to "4.99", leaving the currency "€". With
            // "4,99 €" the amount becomes "499", which the text does not contain, so the currency
            // is empty. A price of zero or less also gives an empty currency.
            String currency = !(bundleProduct.getPrice() <= 0.0) && bundleProduct.priceText.contains(amount) ? bundleProduct.priceText.replace(amount, "").trim() : "";
            return new AnalyticsTracker.PurchaseItem(valueOf, str != null ? str : "", productType, bundleProduct.getPrice(), currency, bundleProduct.getPrice(), false);
        } else if (t instanceof IapProduct) {
            Intrinsics.checkNotNullParameter(t, "item");
            // The subscription flag picks the type. A null title, description or priceText becomes
            // an empty string.
            AnalyticsTracker.ProductType productType2 = ((IapProduct) t).subscription ? AnalyticsTracker.ProductType.Subscription : AnalyticsTracker.ProductType.SingleCopy;
            String str2 = ((IapProduct) t).title;
            String str3 = str2 != null ? str2 : "";
            String str4 = ((IapProduct) t).description;
            if (str4 == null) {
                str4 = "";
            }
            String str5 = ((IapProduct) t).priceText;
            return new AnalyticsTracker.PurchaseItem(str3, str4, productType2, ((IapProduct) t).price, str5 != null ? str5 : "", ((IapProduct) t).price, false);
        } else {
            // Fallback for any other type and for null, since instanceof is false for null.
            AnalyticsTracker.ProductType productType3 = AnalyticsTracker.ProductType.SingleCopy;
            purchaseItem = new AnalyticsTracker.PurchaseItem("", "", productType3, 0.0d, "", 0.0d, false);
        }
        return purchaseItem;
    }
}
