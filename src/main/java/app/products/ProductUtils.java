package app.products;

import app.bundle.UserBundleProduct;
import app.bundles.BundleUtils;
import app.catalog.loader.SubscriptionState;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Coverage checks over the user's bundle products.
 */
public final class ProductUtils {
    private ProductUtils() {
    }

    /**
     * Whether one of the user's products covers one of the cids: one of its bundle items has the
     * cid, or the catalog bundle with the product's id covers it (see BundleUtils.containsAny for
     * allTitlesCount). Finished, declined and
     * stopped products cover nothing.
     */
    public static boolean containsAny(List<UserBundleProduct> products, List<String> cids, boolean allTitlesCount,
            List<Bundle> catalogBundles) {
        if (products == null || cids == null || cids.isEmpty()) {
            return false;
        }
        for (UserBundleProduct product : products) {
            if (product == null || !isInForce(product.status)) {
                continue;
            }
            for (Publication2 item : product.bundleItems) {
                if (item != null && cids.contains(item.cid)) {
                    return true;
                }
            }
            if (product.bundleProduct != null && catalogBundles != null) {
                String productBundleId = String.valueOf(product.bundleProduct.id);
                List<Bundle> matching = new ArrayList<>();
                for (Bundle bundle : catalogBundles) {
                    if (bundle != null && productBundleId.equals(bundle.id)) {
                        matching.add(bundle);
                    }
                }
                if (BundleUtils.containsAny(matching, cids, allTitlesCount)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Active and Canceled (still running until its end) products grant access; Unknown is kept
    // for one-time purchases that carry no renewal state.
    private static boolean isInForce(SubscriptionState status) {
        return status != SubscriptionState.Finished && status != SubscriptionState.PaymentDeclined
                && status != SubscriptionState.StoppedByAutoRenew;
    }
}
