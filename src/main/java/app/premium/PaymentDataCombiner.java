/*
 * Six-argument function that merges the results zipped by PaymentDataSource into one PaymentData.
 * The arguments arrive untyped, in zip order: subscription plans, registration field data, loaded
 * SKU details, premium info, thumbnail URL and a map of selected product details. It writes the
 * thumbnail URL onto the shared PurchaseDependencies and the SKU details onto the shared
 * GetIssuesResponse. It then builds PaymentData from that same response.
 */
package app.premium;

import android.util.SparseArray;

import com.evsanor.dravino.android.core.GetIssuesResponse;

import app.registration.RegistrationFieldData;
import app.subscription.PremiumProductInfo;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class PaymentDataCombiner extends Lambda implements Function6 {
    public final PurchaseDependencies host;
    public final GetIssuesResponse response;

    public PaymentDataCombiner(PurchaseDependencies searchSeeAllListener, GetIssuesResponse getIssuesResponse) {
        super(6);
        this.host = searchSeeAllListener;
        this.response = getIssuesResponse;
    }


    @Override
    public final Object invoke(Object o, Object o2, Object o3, Object o4, Object o5, Object o6) {
        List subscriptionPlans = (List) o;
        SparseArray<RegistrationFieldData> registrationFieldDataSparseArray = (SparseArray<RegistrationFieldData>) o2;
        Map loadedSkuDetails = (Map) o3;
        PremiumProductInfo premiumInfo = (PremiumProductInfo) o4;
        String thumbnailUrl = (String) o5;
        Map selectedProductVal = (Map) o6;


        // All six values must be non-null. A null throws from the Kotlin check, which names the
        // parameter.
        Intrinsics.checkNotNullParameter(subscriptionPlans, "subscriptionPlans");
        Intrinsics.checkNotNullParameter(registrationFieldDataSparseArray, "registrationFieldDataSparseArray");
        Intrinsics.checkNotNullParameter(loadedSkuDetails, "loadedSkuDetails");
        Intrinsics.checkNotNullParameter(premiumInfo, "premiumInfo");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkNotNullParameter(selectedProductVal, "selectedProductVal");

        host.thumbnailUrl = thumbnailUrl;

        // The SKU details are stored on the response before PaymentData reads it and removes
        // matched premium products from it.
        response.setSkuDetails(loadedSkuDetails);

        // Only the first value of the map is used, in the map's iteration order. An empty map
        // gives a null selected product.
        com.android.billingclient.api.ProductDetails selectedProductVal2 = (com.android.billingclient.api.ProductDetails) kotlin.collections.CollectionsKt.firstOrNull(selectedProductVal.values());
        return new PaymentData(subscriptionPlans, registrationFieldDataSparseArray, response, premiumInfo, selectedProductVal2);
    }
}
