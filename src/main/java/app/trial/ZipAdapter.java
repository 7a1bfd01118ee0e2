package app.trial;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link BiFunction} for a zip step: combines the two values with the wrapped Kotlin function.
 * The kind tells the call sites apart.
 */
public final class ZipAdapter implements BiFunction {
    public final Function2 function;
    public final int kind;

    public ZipAdapter(Function2 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        Function2 function2 = this.function;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        Intrinsics.checkNotNullParameter(first, "p0");
        Intrinsics.checkNotNullParameter(second, "p1");
        return function2.invoke(first, second);
    }
}
