/*
 * Stateless two-argument function, shared through INSTANCE, that pairs a supplements list with a
 * regional list in that order. A null argument throws from the null checks before the pair is
 * built.
 */
package app.publications3;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class CombineRegionalSupplements extends Lambda implements Function2 {
    public static final CombineRegionalSupplements INSTANCE = new CombineRegionalSupplements();

    public CombineRegionalSupplements() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        List supplements = (List) o;
        List regional = (List) o1;
        Intrinsics.checkNotNullParameter(supplements, "supplements");
        Intrinsics.checkNotNullParameter(regional, "regional");
        return new Pair<>(supplements, regional);
    }
}
