package collections;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Consumer that hands each value to the wrapped Kotlin function; kind tells the call sites apart
 * and does not change what happens.
 */
public final class CollectionsFetcher implements Consumer {
    public final int kind;
    public final Function1 function;

    public CollectionsFetcher(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
