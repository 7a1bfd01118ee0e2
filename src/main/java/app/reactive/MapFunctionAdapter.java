package app.reactive;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Function} for map steps: returns what the wrapped Kotlin function makes of each value.
 * {@link #kind} tells the call sites apart.
 */
public final class MapFunctionAdapter implements Function {
    public final Function1 function;
    public final int kind;

    public MapFunctionAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return function1.invoke(obj);
    }
}
