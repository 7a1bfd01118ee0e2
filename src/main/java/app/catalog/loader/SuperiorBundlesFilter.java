/*
 * Subscriber at the end of the purchased-bundles chain. The combined resource's data is a Pair of
 * subscription state and catalog bundles. It keeps only the catalog bundles that match an active
 * subscription and publishes the combined resource mapped to that list into purchasedBundlesState.
 */
package app.catalog.loader;

import kotlin.collections.EmptyList;
import app.access.SubscriptionState;
import app.access.Resource;
import app.access.ResourceUtilsKt;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuperiorBundlesFilter extends Lambda<Unit> implements Function1<Resource, Unit> {
    public final BundleManager owner;
    public final Service service;

    public SuperiorBundlesFilter(final BundleManager bundleLoader, final Service service) {
        super(1);
            this.owner = bundleLoader;
            this.service = service;
    }

    @Override
    public Unit invoke(Resource purchaseInfoCatalogResult) {
        Resource bundlesResult = purchaseInfoCatalogResult;
        // The published list stays empty unless the resource is a Success, the state grants access
        // and the catalog list is present.
        Object a = EmptyList.INSTANCE;
        Pair data = (Pair) bundlesResult.getData();
        SubscriptionState subState = data != null ? (SubscriptionState) data.getFirst() : null;
        Pair data2 = (Pair) bundlesResult.getData();
        List<Bundle> catalogs = data2 != null ? (List<Bundle>) data2.getSecond() : null;
        // Example: catalog bundles "1", "2" and "3" with active subscriptions for "2" and "5" keep
        // only bundle "2".
        if (ResourceUtilsKt.isSuccess(bundlesResult) && subState != null && subState.hasAccess() && catalogs != null) {
            List<Bundle> sanitizedBundles = new ArrayList<>();
            for (Object catalog : catalogs) {
                Bundle bundle = (Bundle) catalog;
                boolean hasBundle = false;
                Iterator it = subState.activeSubscriptions.iterator();

                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }

                    BundleStatus bundleStatus = (BundleStatus) it.next();
                    // Ids are compared as strings here, unlike ProductBundlePairer, which parses
                    // bundleId as an int.
                    if (Intrinsics.areEqual(bundleStatus.bundleId, bundle.bundleId)) {
                        hasBundle = true;
                        break;
                    }
                }

                if (hasBundle) {
                    sanitizedBundles.add(bundle);
                }
            }
            a = sanitizedBundles;
        }
        // Publishes only while the captured service is still current, so output from an earlier
        // service's chain is dropped.
        if (Intrinsics.areEqual(this.owner.currentService, this.service)) {
            this.owner.purchasedBundlesState.onNext(bundlesResult.mapTo(a));
        }
        return Unit.INSTANCE;
    }
}
