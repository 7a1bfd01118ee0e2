/*
 * Merges the latest products and purchased-bundles resources into one Resource via
 * ResourceUtilsKt.combine, acting as the combiner for the combineLatest in syncBundles(); one
 * shared instance is used. Both arguments must be non-null, or checkNotNullParameter throws.
 */
package app.publications3;

import app.access.Resource;
import app.access.ResourceUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ResultMerger extends Lambda implements Function2 {
    public static final ResultMerger instance = new ResultMerger();

    public ResultMerger() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Resource res1 = (Resource) obj;
        Resource res2 = (Resource) obj2;
        Intrinsics.checkNotNullParameter(res1, "res1");
        Intrinsics.checkNotNullParameter(res2, "res2");
        return ResourceUtilsKt.combine(res1, res2);
    }
}
