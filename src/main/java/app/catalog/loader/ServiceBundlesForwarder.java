/*
 * Subscriber at the end of the pairing chain. It copies each combined resource into
 * filteredBundlesState, but only while the owner's current service is the service captured when
 * the chain was built.
 */
package app.catalog.loader;

import app.access.Resource;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ServiceBundlesForwarder extends Lambda<Unit> implements Function1<Resource, Unit> {
    public final BundleManager owner;
    public final Service service;

    public ServiceBundlesForwarder(final BundleManager bundleLoader, final Service service) {
        super(1);
            this.owner = bundleLoader;
            this.service = service;
    }

    @Override
    public Unit invoke(Resource resource) {
        Resource b = resource;
        // After a sign-out or a service change, currentService differs from the captured service,
        // so late emissions from the old chain are ignored.
        if (Intrinsics.areEqual(this.owner.currentService, this.service)) {
            this.owner.filteredBundlesState.onNext(b);
        }
        return Unit.INSTANCE;
    }
}
