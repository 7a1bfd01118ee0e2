/*
 * Adapts a two-argument Kotlin function into a java.util.Comparator, using the Number the function
 * returns as the comparison result.
 */
package app.subscription2;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(Function2 function2) {
        this.function = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function2 function2 = this.function;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        // The function must return a Number. A null function fails the check on every compare.
        return ((Number) function2.invoke(obj, obj2)).intValue();
    }
}
