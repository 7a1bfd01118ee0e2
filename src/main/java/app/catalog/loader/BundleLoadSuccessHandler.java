/*
 * Publishes a newly loaded bundle list and starts loading its publications, but only while the
 * owner's bundles state still equals the expected value; otherwise the result is dropped.
 */
package app.catalog.loader;

import app.access.Resource;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
        // The comparison uses equals and is null-safe, so once the state holds any different value
        // this call does nothing.
        if (Intrinsics.areEqual(this.expected, this.owner.bundlesState.getValue())) {
            this.owner.bundlesState.onNext(new Resource.Loading(list, 2));
            Intrinsics.checkNotNull(list);
            // This runs after the Loading value is published, so subscribers see the list before
            // fetching starts.
            this.owner.fetchBundles(this.service, list);
        }
        return Unit.INSTANCE;
    }
}
