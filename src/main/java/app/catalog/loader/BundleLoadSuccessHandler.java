package app.catalog.loader;

import app.access.Resource;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;

import fr.Unit;

import java.util.List;

import sr.Function1;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Handles the loaded bundles: while the bundles state still holds the expected value, publishes
 * them and starts fetching their publications.
 */
public final class BundleLoadSuccessHandler extends Lambda implements Function1 {
    public final Resource<List<Bundle>> expected;
    public final BundleManager owner;
    public final Service service;

    public BundleLoadSuccessHandler(Resource<List<Bundle>> expected, BundleManager owner, Service service) {
        super(1);
        this.expected = expected;
        this.owner = owner;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        if (Intrinsics.a(this.expected, this.owner.bundlesState.v())) {
            this.owner.bundlesState.c(new Resource.Loading(list, 2));
            Intrinsics.c(list);
            this.owner.fetchBundles(this.service, list);
        }
        return Unit.a;
    }
}
