package oi;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Consumer that hands each value to the wrapped function; kind tells the call sites apart and does
 * not change what happens.
 */
public final class DownloadsSubscriber implements Consumer {
    public final int kind;
    public final Function1 function;

    public DownloadsSubscriber(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
