package config;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx Consumer: each value is passed on to the handler.
 */
public final class ConsumerAdapter implements Consumer {
    public final Function1 handler;

    public ConsumerAdapter(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        handler.invoke(value);
    }
}
