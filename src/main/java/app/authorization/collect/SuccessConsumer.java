package app.authorization.collect;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands each value to the wrapped function. Kind 0 is the only kind its callers use.
 */
public final class SuccessConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public SuccessConsumer(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
