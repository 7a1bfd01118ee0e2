package auth;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link BiFunction} for a zip step: combines the two values with the wrapped Kotlin function.
 */
public final class ZipFunctionAdapter implements BiFunction {
    public final Function2 function;

    public ZipFunctionAdapter(Function2 function) {
        this.function = function;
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
