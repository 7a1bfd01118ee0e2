/*
 * On a ServicePair event whose first element is marked dirty, it calls refresh on the owning
 * manager. All other ServicePair events are ignored.
 */
package app.catalog.loader;

import app.events.ServicePair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ServiceChangeHandler extends Lambda<Unit> implements Function1<ServicePair, Unit> {
    public final BundleManager owner;

    public ServiceChangeHandler(final BundleManager bundleLoader) {
        super(1);
            this.owner = bundleLoader;
    }

    @Override
    public Unit invoke(ServicePair servicePair) {
        if (servicePair.first.dirty) {
            this.owner.refresh();
        }
        return Unit.INSTANCE;
    }
}
