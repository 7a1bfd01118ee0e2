/*
 * Adapts ResourceUtilsKt.combine to a two-argument function for the combineLatest that joins the
 * repository's bundle resource with bundlesState before SuperiorBundlesFilter reads it.
 */
package app.catalog.loader;

import app.access.Resource;
import app.access.ResourceUtilsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResourceStateCombiner extends Lambda<Resource> implements Function2<Resource, Resource, Resource> {
    public static final ResourceStateCombiner INSTANCE = new ResourceStateCombiner();

    public ResourceStateCombiner() {
        super(2);
    }

    @Override
    public final Resource invoke(Resource a, Resource b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Argument order matters. SuperiorBundlesFilter reads the first part of the combined data
        // as the subscription state and the second part as the catalog bundles.
        return ResourceUtilsKt.combine(a, b);
    }
}
