package books;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * Rx adapter over a two-argument Kotlin function: as a BiFunction (zip) it returns the function's
 * result, as a BiConsumer (value, error) it calls the function and drops the result. kind tells
 * the call sites apart.
 */
public final class ErrorHandlerWrapper implements BiFunction, BiConsumer {
    public final Function2 function;
    public final int kind;

    public ErrorHandlerWrapper(Function2 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object first, Object second) {
        return this.function.invoke(first, second);
    }

    @Override
    public void accept(Object first, Object second) {
        this.function.invoke(first, second);
    }
}
