/*
 * Function applied to a PremiumProductInfo that builds an RxJava Single producing PaymentData for
 * the purchase screen. It prepares six Singles (plans, user profile data, SKU details, the premium
 * info itself, the thumbnail URL and a second SKU-details map) and zips them. The result therefore
 * emits only after all six succeed, and fails if any one of them fails. The combining step is a
 * PaymentDataCombiner that shares this object's host and response.
 */
package app.premium;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.registration.Subscription;

import app.subscription.PremiumProductInfo;
import app.catalog6.ImageUrlRepository;
import app.account.UserProfileRepository;
import app.utils.PaymentUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PaymentDataSource extends Lambda implements Function1 {
    public final PurchaseDependencies host;
    public final String thumbnailUrl;
    public final Service service;
    public final GetIssuesResponse response;
    public final io.reactivex.Single<List<Subscription>> subscriptionFlow;

    public PaymentDataSource(PurchaseDependencies host, GetIssuesResponse getIssuesResponse, io.reactivex.Single<List<Subscription>> subscriptionFlow, Service service) {
        super(1);
        this.host = host;
        this.response = getIssuesResponse;
        this.thumbnailUrl = null;
        this.subscriptionFlow = subscriptionFlow;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj) {
        PremiumProductInfo premiumInfo = (PremiumProductInfo) obj;
        Intrinsics.checkNotNullParameter(premiumInfo, "it");

        // The argument is wrapped in Single.just so it can take part in the zip as the fourth
        // source.
        io.reactivex.Single m = io.reactivex.Single.just(premiumInfo);

        io.reactivex.Single productSkus;
        // With in-app billing off, SKU details are never requested and the combiner gets kotlin.collections.MapsKt.emptyMap().
        if (this.host.appConfiguration.featureFlags.googlePlayIapEnabled) {
            // The SKU list is read from the response here. PaymentData removes matched premium
            // products from that same list only later, inside the combiner.
            List<String> skuList = response.getSkus();
            productSkus = this.host.billingService.querySkuDetails(skuList);
        } else {
            productSkus = io.reactivex.Single.just(kotlin.collections.MapsKt.emptyMap());
        }

        io.reactivex.Single thumbnailRequest;
        if (this.thumbnailUrl != null) {
            List thumbnailUrl = kotlin.collections.CollectionsKt.listOf(this.thumbnailUrl);
            thumbnailRequest = this.host.billingService.querySkuDetails(thumbnailUrl);
        } else {
            thumbnailRequest = io.reactivex.Single.just(kotlin.collections.MapsKt.emptyMap());
        }

        io.reactivex.Single selectedSubscriptionList = PaymentUtils.withSchedulers(subscriptionFlow);
        io.reactivex.Single getUserProfile = UserProfileRepository.loadUserData(host.userDataSource, service);

        io.reactivex.Single getImageUrls = ImageUrlRepository.loadThumbnailUrl(service);
        PaymentDataCombiner combiner = new PaymentDataCombiner(host, response);

        // The order of the zip sources fixes the combiner's argument order. Reordering them would
        // feed the wrong values into the casts in PaymentDataCombiner.invoke.
        return io.reactivex.Single.zip(selectedSubscriptionList, getUserProfile, productSkus, m, getImageUrls, thumbnailRequest, new app.rx.Function6Adapter(combiner));
    }
}
