package app.functions;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Function} that maps each value with the wrapped Kotlin function; the kind tells the call
 * sites apart.
 */
public final class ErrorMapper implements Function {
    public final Function1 function;
    public final int kind;

    public ErrorMapper(Function1 function, int kind) {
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
