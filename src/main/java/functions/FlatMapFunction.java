package functions;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Runs a Kotlin function that returns a source as an Rx flatMap mapper (the kind tells the call sites apart). */
public final class FlatMapFunction implements Function {
    public final Function1 function;
    public final int kind;

    public FlatMapFunction(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
