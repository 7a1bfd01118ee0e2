package bridge;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a Kotlin function serve as an Rx mapper. kind only tells the call sites apart (4: a list
 * mapper); every kind applies the function to the value.
 */
public final class FunctionBridge implements Function {
    public final Function1 function;
    public final int kind;

    public FunctionBridge(Function1 function, int kind) {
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
