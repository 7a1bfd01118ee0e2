package app.home;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Runs a Kotlin one-argument function on each value (or error) an Rx stream delivers; the
 * function's result is dropped. kind only tells the call sites apart; every kind does the same.
 */
public final class RefreshConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public RefreshConsumer(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
