package app.authorization.collect;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands each value (kind 2: the error of a save) to a Kotlin function and drops its result.
 */
public final class Page implements Consumer<Object> {
    public final Function1 function;
    public final int kind;

    public Page(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
