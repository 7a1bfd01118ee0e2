/*
 * Builds the full payment-screen data for one PremiumProductInfo by zipping six Singles. These are
 * subscription plans, registration fields, SKU details, the premium info itself, rate-loaded
 * bundles for the response's products, and the bundle thumbnail url. IapProductMapper then merges
 * them into PaymentData. The SKU source depends on the Google Play IAP feature flag. Bundle ids
 * come from the issues response's products, so products must already be set on that response when
 * this runs.
 */
package app.premium;

import app.account.UserProfileRepository;
import app.catalog.loader.IndexedMapper;
import app.catalog6.ImageUrlRepository;
import app.catalog6.ServiceRequests;
import app.reactive.SingleTransforms;
import app.rx.Function6Adapter;
import app.subscription.PremiumProductInfo;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.bundles.BundleRateLoader;
import com.evsanor.dravino.android.iap.IapProduct;
import com.evsanor.dravino.android.registration.Subscription;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class PremiumInfoFetcher extends Lambda implements Function1 {

    public final PurchaseDependencies dependencies;
    public final GetIssuesResponse issuesResponse;
    public final Single<List<Subscription>> subscriptionPlans;
    public final Service service;

    public PremiumInfoFetcher(
        PurchaseDependencies data,
        GetIssuesResponse getIssuesResponse,
        Single<List<Subscription>> subscriptionPlans,
        Service service
    ) {
        super(1);
        this.dependencies = data;
        this.issuesResponse = getIssuesResponse;
        this.subscriptionPlans = subscriptionPlans;
        this.service = service;
    }

    @Override
    public final Object invoke(Object p) {
        Single skus;
        PremiumProductInfo premiumProductInfo = (PremiumProductInfo) p;
        Intrinsics.checkNotNullParameter(premiumProductInfo, "it");

        // The premium info is wrapped so it can take part in the zip unchanged.
        Single trialAndPremium = Single.just(premiumProductInfo);

        // With IAP enabled, SKU details are queried for the response's SKU keys.
        if (dependencies.appConfiguration.featureFlags.googlePlayIapEnabled) {
            List<String> loadedSkuKeys = issuesResponse.getSkuKeys();
            skus = dependencies.billingService.querySkuDetails(loadedSkuKeys);
        } else {
            // With IAP disabled, an empty map stands in as a real value, so the zip still has all
            // six sources and can emit.
            skus = Single.just(kotlin.collections.MapsKt.emptyMap());
        }

        List<IapProduct> products = issuesResponse.iapProducts;
        // The list is pre-sized to the product count, since products is a collection. The default
        // of 10 applies only to non-collections.
        ArrayList<String> bundleIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(products, 10));
        // Ids are collected in product order, and duplicates or nulls are kept as they are.
        for (IapProduct product : products) {
            bundleIds.add(product.bundleId);
        }

        Single plans = SingleTransforms.prepare(subscriptionPlans);
        Single registrationFields =
                UserProfileRepository.loadRegistrationFields(dependencies.userProfileRepository, service);
        Single serviceSource = ServiceRequests.forService(service);
        BundleRateLoader bundleRateLoader = new BundleRateLoader(bundleIds, service);
        IndexedMapper indexedMapper = new IndexedMapper(bundleRateLoader, 0);
        // The bundles Single is derived from the service source, mapped through the rate loader
        // for these bundle ids.
        Single bundles = serviceSource.map(indexedMapper);
        Single thumbnailUrl = ImageUrlRepository.fetchBundleThumbnailUrl(service);

        IapProductMapper mapper = new IapProductMapper(issuesResponse, dependencies);
        // Single.zip emits only once all six sources succeed. If any one of them fails, the
        // returned Single fails and the mapper never runs.
        return Single.zip(plans, registrationFields, skus, trialAndPremium, bundles, thumbnailUrl,
                new Function6Adapter(mapper));
    }
}
