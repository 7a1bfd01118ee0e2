package app.common;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value to the wrapped function. The id only tells the call sites apart.
 */
public final class LogoConsumer implements Consumer<Object> {
    public final int id;
    public final Function1 function;

    public LogoConsumer(Function1 function, int id) {
        this.function = function;
        this.id = id;
    }

    @Override
    public void accept(Object value) {
        this.function.invoke(value);
    }
}
