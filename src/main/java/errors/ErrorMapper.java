package errors;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Runs a Kotlin mapping function as an Rx mapping function (the kind tells the call sites apart). */
public final class ErrorMapper implements Function {
    public final Function1 function;
    public final int kind;

    public ErrorMapper(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
