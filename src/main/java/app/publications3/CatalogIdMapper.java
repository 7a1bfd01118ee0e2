/*
 * Extracts the cid string of a Publication2 as a one-argument Kotlin function. invoke casts its
 * argument, so a value of another type throws ClassCastException, and the shared INSTANCE holds no
 * state.
 */
package app.publications3;

import com.evsanor.dravino.android.core.catalog.Publication2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CatalogIdMapper extends Lambda implements Function1 {
    public static final CatalogIdMapper INSTANCE = new CatalogIdMapper();

    public CatalogIdMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return toCid((Publication2) obj);
    }

    private final String toCid(Publication2 publication2) {
        Intrinsics.checkNotNullParameter(publication2, "it");
        String cid = publication2.cid;
        // A null cid throws here instead of passing a null to callers that expect a String.
        Intrinsics.checkNotNullExpressionValue(cid, "<get-cid>(...)");
        return cid;
    }
}
