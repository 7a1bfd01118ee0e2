package app.catalog.loader;

import app.access.Resource;
import app.access.ResourceUtilsKt;

import sr.Function2;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Merges the repository's purchase state with bundlesState through ResourceUtilsKt.combine.
 * SuperiorBundlesFilter reads the data as a Pair of PurchaseInfo and bundle list.
 */
public final class ResourceStateCombiner extends Lambda implements Function2<Resource, Resource, Resource> {
    public static final ResourceStateCombiner INSTANCE = new ResourceStateCombiner();

    public ResourceStateCombiner() {
        super(2);
    }

    @Override
    public final Resource invoke(Resource a, Resource b) {
        Intrinsics.f(a, "a");
        Intrinsics.f(b, "b");
        return ResourceUtilsKt.combine(a, b);
    }
}
