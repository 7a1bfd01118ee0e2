package app.publications3;

import app.access.Resource;
import app.access.ResourceUtilsKt;

/**
 * Combines the products and purchased-bundles resources from syncBundles into one result.
 */
public final class ResultMerger extends tr.l implements sr.p_2 {
    public static final ResultMerger instance = new ResultMerger();

    public ResultMerger() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Resource res1 = (Resource) obj;
        Resource res2 = (Resource) obj2;
        tr.j_2.f(res1, "res1");
        tr.j_2.f(res2, "res2");
        return ResourceUtilsKt.combine(res1, res2);
    }
}
