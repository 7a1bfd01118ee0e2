/*
 * Holds everything the purchase screen needs and derives, in its constructor, the list of offers
 * to show. When premiumInfo names a premium product, the matching in-app products are taken out of
 * the shared GetIssuesResponse and turned into IapOffer entries. Otherwise the offers come from
 * subscription plans: either only the featured ones, or those whose price is not zero. The
 * constructor removes products and SKUs from the response it receives, so that response object is
 * changed for every other holder of it. The derived paymentItems is left out of toString, equals
 * and hashCode.
 */
package app.premium;

import android.util.SparseArray;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.iap.IapProduct;
import com.evsanor.dravino.android.registration.Subscription;

import app.registration.RegistrationFieldData;
import app.subscription.AddAction;
import app.subscription.OfferActionHandler;
import app.subscription.ClearAction;
import app.subscription.DetachAction;
import app.subscription.SubscriptionOffer;
import app.subscription.IapOffer;
import app.subscription.PremiumProductInfo;
import app.subscription.RemoveAction;
import app.subscription.SelectAction;

import app.utils.PaymentUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PaymentData {
    /**
     * Set only by the constructor, from the other inputs. One of three branches chooses its
     * content.
     */
    public final List<SubscriptionOffer> paymentItems;
    public final List<Subscription> subscriptionPlans;
    public final SparseArray<RegistrationFieldData> userData;
    public final GetIssuesResponse getIssuesResponse;
    public final PremiumProductInfo premiumInfo;
    /**
     * May be null: PaymentDataCombiner passes null when its selected-product map is empty.
     */
    public final com.android.billingclient.api.ProductDetails selectedProduct;


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentData(subscriptionPlans=");
        sb.append(this.subscriptionPlans);
        sb.append(", userData=");
        sb.append(this.userData);
        sb.append(", getIssuesResponse=");
        sb.append(this.getIssuesResponse);
        sb.append(", premiumInfo=");
        sb.append(this.premiumInfo);
        sb.append(", selectedProduct=");
        sb.append(this.selectedProduct);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares the same five fields that toString prints. Intrinsics.areEqual treats
        // two nulls as equal.
        if (this == obj) return true;
        if (!(obj instanceof PaymentData)) return false;
        PaymentData other = (PaymentData) obj;
        if (!Intrinsics.areEqual(this.subscriptionPlans, other.subscriptionPlans)) return false;
        if (!Intrinsics.areEqual(this.userData, other.userData)) return false;
        if (!Intrinsics.areEqual(this.getIssuesResponse, other.getIssuesResponse)) return false;
        if (!Intrinsics.areEqual(this.premiumInfo, other.premiumInfo)) return false;
        return Intrinsics.areEqual(this.selectedProduct, other.selectedProduct);
    }

    @Override
    public int hashCode() {
        int hashCode = this.subscriptionPlans.hashCode();
        int hashCode2 = this.userData.hashCode();
        int hashCode3 = this.getIssuesResponse.hashCode();
        PremiumProductInfo premiumProductInfo = this.premiumInfo;
        // premiumInfo and selectedProduct are the only nullable fields and count as 0. The other
        // three were checked non-null in the constructor and are dereferenced directly.
        int hashCode4 = premiumProductInfo == null ? 0 : premiumProductInfo.hashCode();
        com.android.billingclient.api.ProductDetails product = this.selectedProduct;
        int hashCode5 = product == null ? 0 : product.hashCode();
        // Folds the five hashes with multiplier 31 in declaration order. For example, hashes 1, 2,
        // 3, 0, 0 give ((((1*31+2)*31+3)*31+0)*31)+0 = 985986.
        return ((((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31) + hashCode5;
    }
    public PaymentData(List<? extends Subscription> subscriptionPlans, SparseArray<RegistrationFieldData> userData, GetIssuesResponse getIssuesResponse, PremiumProductInfo premiumInfo, com.android.billingclient.api.ProductDetails selectedProduct) {
        List items;
        Intrinsics.checkNotNullParameter(subscriptionPlans, "subscriptionPlans");
        Intrinsics.checkNotNullParameter(userData, "userData");
        Intrinsics.checkNotNullParameter(getIssuesResponse, "getIssuesResponse");

        // The wildcard list is stored through an unchecked cast. The field refers to the same list
        // object the caller passed.
        this.subscriptionPlans = (List<Subscription>) subscriptionPlans;
        this.userData = userData;
        this.getIssuesResponse = getIssuesResponse;
        this.premiumInfo = premiumInfo;
        this.selectedProduct = selectedProduct;

        // A non-null premiumProductId, which needs a non-null premiumInfo, selects the in-app
        // product path. A null premiumInfo or a null id falls through to the plan paths.
        if ((premiumInfo != null ? premiumInfo.premiumProductId : null) != null) {
            Iterable<IapProduct> iapProducts = getIssuesResponse.iapProducts;
            Intrinsics.checkNotNullExpressionValue(iapProducts, "getIapProducts(...)");
            // Matches are gathered into a separate list first, so the removals below do not modify
            // iapProducts while it is being iterated.
            List<IapProduct> arrayList = new ArrayList<>();
            for (IapProduct next : iapProducts) {
                if (Intrinsics.areEqual(next.productId, premiumInfo.premiumProductId)) {
                    arrayList.add(next);
                }
            }

            // collectionSizeOrDefault gives the size of a collection, so offers is presized to the
            // number of matches.
            List<SubscriptionOffer> offers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            items = offers;

            for (IapProduct iapProduct : arrayList) {
                // Each matched product is removed from both the response's product list and its
                // SKU list, so any later reader of the same response no longer sees it.
                getIssuesResponse.iapProducts.remove(iapProduct);
                ((List<String>) getIssuesResponse.getSkus()).remove(iapProduct.productId);
                boolean trialEligible = premiumInfo.trialEligible;

                com.android.billingclient.api.ProductDetails offerDetails = iapProduct.productDetails;
                List subscriptionOffers;
                com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails firstOffer;
                com.android.billingclient.api.ProductDetails.PricingPhases pricingPhases;
                List billingPeriods;
                // Pricing phases come from the first subscription offer only. A null anywhere
                // along the chain (no product details, no offers, no phases) yields an empty phase
                // list instead.
                if (offerDetails != null && (subscriptionOffers = offerDetails.getSubscriptionOfferDetails()) != null
                        && (firstOffer = (com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails) subscriptionOffers.get(0)) != null
                        && (pricingPhases = firstOffer.getPricingPhases()) != null) {
                    billingPeriods = pricingPhases.getPricingPhaseList();
                } else {
                    billingPeriods = null;
                }
                if (billingPeriods == null) {
                    billingPeriods = kotlin.collections.CollectionsKt.emptyList();
                }

                // a free first pricing phase means the offer starts with a trial
                int trialStatus = (!billingPeriods.isEmpty()
                        && ((com.android.billingclient.api.ProductDetails.PricingPhase) billingPeriods.get(0)).getPriceAmountMicros() <= 0L) ? 1 : 0;

                String productId = iapProduct.productId;
                String id = productId == null ? "" : productId;
                String description = iapProduct.description;
                String descriptionText = description == null ? "" : description;

                // The display price is the formatted price, a space and the currency code. For
                // example, "4.99" and "USD" give "4.99 USD".
                String formattedPrice = iapProduct.formattedPrice + ' ' + iapProduct.priceCurrencyCode;
                double actualPrice = iapProduct.actualPrice;
                String currencyCode = iapProduct.priceCurrencyCode;

                // The billing period of the last pricing phase decides the offer's period type
                // below.
                String billingPeriodStr = ((com.android.billingclient.api.ProductDetails.PricingPhase) kotlin.collections.CollectionsKt.last(billingPeriods)).getBillingPeriod();
                Intrinsics.checkNotNullExpressionValue(billingPeriodStr, "getBillingPeriod(...)");

                OfferActionHandler iapMonthType;

                // ISO-8601 period strings map to action singletons. P1W, P1M, P3M, P6M and P1Y
                // each have a case; any other value, such as P2M, gets RemoveAction, the same as
                // P1M.
                switch (billingPeriodStr) {
                    case "P1W":
                        iapMonthType = SelectAction.INSTANCE;
                        break;
                    case "P1M":
                        iapMonthType = RemoveAction.INSTANCE;
                        break;
                    case "P3M":
                        iapMonthType = AddAction.INSTANCE;
                        break;
                    case "P6M":
                        iapMonthType = DetachAction.INSTANCE;
                        break;
                    case "P1Y":
                        iapMonthType = ClearAction.INSTANCE;
                        break;
                    default:
                        iapMonthType = RemoveAction.INSTANCE;
                        break;
                }
                // A trial is flagged only when premiumInfo says the user is eligible and the first
                // phase is free. For example, an eligible user with a paid first phase gets false.
                boolean hasTrial = trialEligible && trialStatus != 0;

                // Duration is parsed from the first phase's period, while the period type above
                // uses the last. For a free P1W phase followed by P1M, the type comes from P1M and
                // the duration from P1W.
                String billingPeriod = ((com.android.billingclient.api.ProductDetails.PricingPhase) kotlin.collections.CollectionsKt.first(billingPeriods)).getBillingPeriod();
                Intrinsics.checkNotNullExpressionValue(billingPeriod, "getBillingPeriod(...)");
                // Duration stays 0 if parsing throws. The throwable goes to timber.log.Timber.Forest.d and the
                // offer is still added.
                int duration = 0;
                try {
                    duration = util.ColorListParser.parseDays(billingPeriod);
                } catch (Throwable th) {
                    timber.log.Timber.Forest.d(th);
                }
                offers.add(new IapOffer(id, descriptionText, formattedPrice, actualPrice, currencyCode, iapMonthType, duration, hasTrial, iapProduct));
            }
        } else {
            // In featured-only mode, plans are kept when isFeatured is set, with no price check
            // and no fallback, so the result can be empty.
            if (getIssuesResponse.settings.showFeaturedOnly()) {
                List<Subscription> arrayList = new ArrayList<>();
                for (Subscription next : subscriptionPlans) {
                    if (next.isFeatured) {
                        arrayList.add(next);
                    }
                }
                List<SubscriptionOffer> offers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));

                for (Subscription subscription : arrayList) {
                    offers.add(SubscriptionOffer.factory.create(subscription));
                }
                items = offers;
            } else {
                List<Subscription> arrayList2 = new ArrayList<>();
                for (Subscription element : subscriptionPlans) {
                    // keep only plans whose price is not zero
                    String price = element.price.replaceAll("[^\\d.]+", "");
                    // Everything but digits and dots is stripped before parsing, and only a result
                    // equal to 0.0 is dropped. For example, "$4.99/mo" becomes "4.99" and is kept,
                    // while "$0.00" becomes "0.00" and is removed.
                    if (PaymentUtils.toDoubleOrDefault(price, -1.0) != 0.0) {
                        arrayList2.add(element);
                    }
                }
                List plans = new ArrayList<SubscriptionOffer>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList2, 10));

                for (Subscription next : arrayList2) {
                    plans.add(SubscriptionOffer.factory.create(next));
                }

                // This is the full, unfiltered plan list, used only for the fallback below.
                List<Subscription> plansList = this.subscriptionPlans;

                // If every plan was free, the first plan of the full list is still offered on its
                // own. The list is empty only when there were no plans at all.
                if (plans.isEmpty()) {
                    plans = !plansList.isEmpty() ? kotlin.collections.CollectionsKt.listOf(SubscriptionOffer.factory.create(plansList.get(0))) : kotlin.collections.CollectionsKt.emptyList();
                }
                items = plans;
            }
        }
        // Assigned last, after one of the three branches has filled items.
        this.paymentItems = items;
    }
}
