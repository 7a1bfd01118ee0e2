/*
 * Combines six loaded values into the PaymentData the payment screen renders, as the six-argument
 * combiner for a Single.zip. Before building the result it walks every IapProduct of the held
 * issues response and changes it in place: it attaches the matching bundle's items, sets the trial
 * flag and computes an item count. It also writes the thumbnail url into the shared
 * PurchaseDependencies and stores the SKU details on the issues response. Because of this, the
 * response and the dependencies object both change as a side effect of the mapping.
 */
package app.premium;

import android.util.SparseArray;

import app.subscription.PremiumProductInfo;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.iap.IapProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Мапит состояние из нескольких Single в класс с данными для рендера
 */
public final class IapProductMapper extends Lambda implements kotlin.jvm.functions.Function6 {

    public final GetIssuesResponse issuesResponse;
    public final PurchaseDependencies dependencies;

    public IapProductMapper(GetIssuesResponse getIssuesResponse, PurchaseDependencies purchaseDependencies) {
        super(6);
        this.issuesResponse = getIssuesResponse;
        this.dependencies = purchaseDependencies;
    }

    /**
     * Arguments arrive untyped in zip order: plans, registration fields, SKU details, premium
     * info, bundles and thumbnail url. Each is cast, then checked for null.
     */
    @Override
    public final Object invoke(Object subscriptionPlans, Object registrationFields, Object loadedSkuDetails,
            Object premiumInfo, Object bundles, Object thumbnailUrl) {
        List plans = (List) subscriptionPlans;
        SparseArray fieldArray = (SparseArray) registrationFields;
        Map skuDetails = (Map) loadedSkuDetails;
        PremiumProductInfo premiumProductInfo = (PremiumProductInfo) premiumInfo;
        Iterable bundleList = (List) bundles;
        String url = (String) thumbnailUrl;
        Intrinsics.checkNotNullParameter(plans, "subscriptionPlans");
        Intrinsics.checkNotNullParameter(fieldArray, "registrationFieldDataSparseArray");
        Intrinsics.checkNotNullParameter(skuDetails, "loadedSkuDetails");
        Intrinsics.checkNotNullParameter(premiumProductInfo, "premiumInfo");
        Intrinsics.checkNotNullParameter(bundleList, "bundles");
        Intrinsics.checkNotNullParameter(url, "thumbnailUrl");
        // Products are updated in place, so anything holding the same response sees the new bundle
        // items, trial flag and item count.
        for (IapProduct product : this.issuesResponse.iapProducts) {
            // Ищем бандл, соответствующий продукту
            Bundle bundle = null;
            // The search is linear, and the first bundle whose bundleId equals the product's wins.
            // A product with no match leaves bundle null.
            Iterator iterator = bundleList.iterator();
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                if (Intrinsics.areEqual(((Bundle) candidate).bundleId, product.bundleId)) {
                    bundle = (Bundle) candidate;
                    break;
                }
            }

            ArrayList items = null;
            if (bundle != null) {
                items = bundle.items;
            }
            Boolean trial = null;
            if (bundle != null) {
                trial = bundle.isTrial();
            }
            // When no bundle matched, the product keeps whatever bundleItems it already had. The
            // size call below therefore needs that list to be non-null.
            if (items != null) {
                product.bundleItems = items;
            }
            // Trial is false when no bundle matched.
            boolean trialAvailable = trial != null ? trial : false;
            product.trial = trialAvailable;
            // A trial product with no items gets Integer.MAX_VALUE as its count. For example, a
            // trial bundle with an empty item list gives MAX_VALUE, while a bundle with 3 items
            // gives 3 whatever its trial flag.
            product.itemCount = trialAvailable && product.bundleItems.isEmpty()
                    ? Integer.MAX_VALUE
                    : product.bundleItems.size();
        }

        // This is stored on the shared dependencies object so its issueProvider returns the latest
        // url.
        this.dependencies.thumbnailUrl = url;
        this.issuesResponse.setSkuDetails(skuDetails);
        // The same issues response object, now updated, is passed into the result.
        return new PaymentData(plans, fieldArray, this.issuesResponse, premiumProductInfo, null);
    }
}
