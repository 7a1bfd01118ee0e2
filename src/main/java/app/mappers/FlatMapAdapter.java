package app.mappers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a Kotlin function as the mapping of a flatMap step: the function gives the next source for
 * each value. The kind tells the call sites apart.
 */
public final class FlatMapAdapter implements Function {
    public final Function1 function;
    public final int kind;

    public FlatMapAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return function1.invoke(value);
    }
}
