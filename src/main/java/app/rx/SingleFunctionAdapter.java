package app.rx;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Function} for flatMap steps: applies the wrapped Kotlin function and returns the Single
 * it builds. {@link #kind} tells the call sites apart.
 */
public final class SingleFunctionAdapter implements Function {
    public final Function1 function;
    public final int kind;

    public SingleFunctionAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (SingleSource) function1.invoke(obj);
    }
}
