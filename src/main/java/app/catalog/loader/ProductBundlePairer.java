/*
 * Combines the bundle resource and the product resource into one resource of (product, bundle)
 * pairs. BundleManager uses it as the combineLatest function whose result goes to
 * filteredBundlesState. Status is chosen in order Idle, Loading, Error, Success.
 */
package app.catalog.loader;

import app.access.Resource;
import app.access.ResourceUtilsKt;
import app.bundle.UserBundleProduct;

import com.evsanor.dravino.android.core.catalog.bundles.Bundle;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductBundlePairer extends Lambda<Resource<List<Pair<UserBundleProduct, Bundle>>>> implements Function2<Resource<List<Bundle>>, Resource<List<UserBundleProduct>>, Resource<List<Pair<UserBundleProduct, Bundle>>>> {
    public static final ProductBundlePairer INSTANCE = new ProductBundlePairer();

    public ProductBundlePairer() {
        super(2);
    }

    @Override
    public Resource<List<Pair<UserBundleProduct, Bundle>>> invoke(Resource<List<Bundle>> resourceBundle, Resource<List<UserBundleProduct>> resourceUser) {
        Resource<List<Pair<UserBundleProduct, Bundle>>> resource;
        Resource<List<Bundle>> resourceBundle2 = resourceBundle;
        Resource<List<UserBundleProduct>> resourceUser2 = resourceUser;
        Intrinsics.checkNotNullParameter(resourceBundle2, "resourceBundle");
        Intrinsics.checkNotNullParameter(resourceUser2, "resourceUser");
        // Idle on either side wins over everything. For example, bundles Loading and products Idle
        // give Idle, while bundles Error and products Loading give Loading.
        if ((resourceBundle2 instanceof Resource.Idle) || (resourceUser2 instanceof Resource.Idle)) {
            resource = new Resource.Idle<>();
        } else if (ResourceUtilsKt.isLoading(resourceBundle2) || ResourceUtilsKt.isLoading(resourceUser2)) {
            resource = new Resource.Loading<>(null, 3);
        } else if (ResourceUtilsKt.isError(resourceBundle2) || ResourceUtilsKt.isError(resourceUser2)) {
            // The message and the retry flag are taken from both inputs together, so an error on
            // either side yields one combined Error.
            resource = new Resource.Error<>(ResourceUtilsKt.messageOf(resourceBundle2, resourceUser2), ResourceUtilsKt.isRetryable(resourceBundle2, resourceUser2), null, false, 28);
        } else if (ResourceUtilsKt.isSuccess(resourceBundle2) && ResourceUtilsKt.isSuccess(resourceUser2)) {
            // For each product, the first bundle whose bundleId, parsed as an int, equals
            // product.bundleProduct.id is chosen. For example, bundles "7" and "9" with products 9
            // and 4 give one pair, (product 9, bundle "9").
            Iterable data = resourceUser2.getData();
            List list = null;
            if (data != null) {
                ArrayList userProductBundles = new ArrayList();
                for (Object element : data) {
                    UserBundleProduct product = (UserBundleProduct) element;
                    Iterable data2 = resourceBundle2.getData();
                    Bundle b = null;
                    if (data2 != null) {
                        Iterator iterator = data2.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            Object element2 = iterator.next();
                            Bundle bundle = (Bundle) element2;
                            boolean z = true;
                            // Integer.parseInt throws NumberFormatException on a bundleId that is
                            // not a decimal integer. It treats "07" and "7" as the same id.
                            if (Integer.parseInt(bundle.bundleId) != product.bundleProduct.id) {
                                z = false;
                            }
                            if (z) {
                                b = bundle;
                                break;
                            }
                        }
                    }
                    // A product with no matching bundle is left out rather than paired with null.
                    Pair<UserBundleProduct, Bundle> catalogResult = b != null ? new Pair<>(product, b) : null;
                    if (catalogResult != null) {
                        userProductBundles.add(catalogResult);
                    }
                }
                list = userProductBundles;
            }
            // Null product data gives Idle instead of an empty Success.
            if (list == null) {
                resource = new Resource.Idle<>();
            } else {
                resource = new Resource.Success<>(list, false);
            }
        } else {
            // Reached when neither side is Idle, Loading or Error, yet the two are not both
            // Success.
            resource = new Resource.Idle<>();
        }
        return resource;
    }
}
