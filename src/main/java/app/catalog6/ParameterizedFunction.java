/*
 * Adapts a Kotlin one-argument function to an Rx Function by passing each value straight to
 * invoke; kind is stored but apply never reads it.
 */
package app.catalog6;

import kotlin.jvm.functions.Function1;

/** Runs a Kotlin function as an Rx mapping function. */
public final class ParameterizedFunction implements io.reactivex.functions.Function {
    public final Function1 function;
    public final int kind;

    public ParameterizedFunction(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return function.invoke(value);
    }
}
