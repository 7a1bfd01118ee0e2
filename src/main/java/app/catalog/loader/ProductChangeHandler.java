/*
 * Handles a BundlePurchased event: if a service is selected, it resets productsState to Idle and
 * calls refresh.
 */
package app.catalog.loader;

import app.access.Resource;
import app.events.BundlePurchased;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ProductChangeHandler extends Lambda<Unit> implements Function1<BundlePurchased, Unit> {
    public final BundleManager owner;

    public ProductChangeHandler(final BundleManager bundleLoader) {
        super(1);
            this.owner = bundleLoader;
    }

    @Override
    public Unit invoke(BundlePurchased bundlePurchased) {
        if (this.owner.currentService != null) {
            // Emitting Idle first makes the pairing chain fall back to Idle before refresh runs.
            this.owner.productsState.onNext(new Resource.Idle<>());
            this.owner.refresh();
        }
        return Unit.INSTANCE;
    }
}
