package app.adapters;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Rx Function over a one-argument Kotlin function (used with map); kind tells the call sites
 * apart.
 */
public final class RxFunctionWrapper implements Function {
    public final Function1 function;
    public final int kind;

    public RxFunctionWrapper(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return this.function.invoke(value);
    }
}
