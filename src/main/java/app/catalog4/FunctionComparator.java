package app.catalog4;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Comparator} backed by a Kotlin comparison function that returns an Int; {@link #kind}
 * tells the call sites apart.
 */
public final class FunctionComparator implements Comparator {
    public final Function2 comparison;
    public final int kind;

    public FunctionComparator(Function2 comparison, int kind) {
        this.comparison = comparison;
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        Function2 function2 = this.comparison;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return ((Number) function2.invoke(first, second)).intValue();
    }
}
