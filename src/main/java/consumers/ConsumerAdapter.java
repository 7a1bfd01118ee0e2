package consumers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Runs a Kotlin function as an Rx consumer (the kind tells the call sites apart). */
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
