package app.home;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function to the Rx callbacks: as a Consumer it runs the function
 * on each value and drops the result, as a Function it maps each value to the function's
 * result. kind only tells the call sites apart; every kind does the same.
 */
public final class BooksObserver implements Consumer, Function {
    public final Function1 function;
    public final int kind;

    public BooksObserver(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
