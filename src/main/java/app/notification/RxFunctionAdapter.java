package app.notification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * An Rx map step over a Kotlin function: each value goes to the function and its result is passed
 * on. kind tells the call sites apart.
 */
public final class RxFunctionAdapter implements io.reactivex.functions.Function {
    public final Function1 function;
    public final int kind;

    public RxFunctionAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return function1.invoke(value);
    }
}
