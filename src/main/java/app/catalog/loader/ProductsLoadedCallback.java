/*
 * Success callback for the products request that refresh starts. It publishes the list as Success
 * only if productsState still equals the Loading token handed over when the request began.
 */
package app.catalog.loader;

import app.access.Resource;
import app.bundle.UserBundleProduct;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ProductsLoadedCallback extends Lambda<Unit> implements Function1<List<UserBundleProduct>, Unit> {
    public final BundleManager owner;
    public final Resource expectedState;

    public ProductsLoadedCallback(final BundleManager bundleLoader, final Resource expectedState) {
        super(1);
            this.owner = bundleLoader;
            this.expectedState = expectedState;
    }

    @Override
    public Unit invoke(List<UserBundleProduct> products) {
        List<UserBundleProduct> products2 = products;
        // A value emitted after the request started, such as Idle from a sign-out, makes this
        // comparison fail, and the result is dropped.
        if (Intrinsics.areEqual(this.owner.productsState.getValue(), this.expectedState)) {
            this.owner.productsState.onNext(new Resource.Success<>(products2, false));
        }
        return Unit.INSTANCE;
    }
}
