package adapters;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to an RxJava Consumer: each value is handed to the function and its
 * result is discarded. kind tells the call sites apart and does not change what happens.
 */
public final class ConsumerAdapter implements Consumer {
    public final Function1 function;
    public final int kind;

    public ConsumerAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
