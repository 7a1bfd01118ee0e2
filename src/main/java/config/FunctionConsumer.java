package config;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value (or error) of an Rx stream to the wrapped function. The id only tells
 * construction sites apart; every id behaves the same.
 */
public final class FunctionConsumer implements Consumer {
    public final Function1 function;
    public final int classId;

    public FunctionConsumer(Function1 function, int classId) {
        this.function = function;
        this.classId = classId;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
