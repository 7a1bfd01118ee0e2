package app.handlers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Lets a one-argument Kotlin function map the items of a reactive stream.
 */
public final class FunctionMapper implements Function {
    public final Function1 function;

    public FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return this.function.invoke(value);
    }
}
