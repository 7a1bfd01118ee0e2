package c5;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Rx Function over a one-argument Kotlin function (used with map); kind tells the call sites
 * apart.
 */
public final class ErrorMapper implements Function {
    public final Function1 function;
    public final int kind;

    public ErrorMapper(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return this.function.invoke(value);
    }
}
