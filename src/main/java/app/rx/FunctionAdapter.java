package app.rx;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Function} that applies the wrapped Kotlin function; {@link #kind} tells the call sites
 * apart. Kind 1 maps to the next Single of a flatMap, kind 2 to a plain value of a map.
 */
public final class FunctionAdapter implements Function {
    public final Function1 function;
    public final int kind;

    public FunctionAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        if (kind == 1) {
            return (SingleSource) function1.invoke(obj);
        }
        return function1.invoke(obj);
    }
}
