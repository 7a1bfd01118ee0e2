package app.authorization.collect;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Passes a value to a Kotlin function: as a mapping step (kind 2, its result is the mapped value)
 * or as a consumer (kind 3, for example an error handler; the result is dropped).
 */
public final class RadioViewState implements Consumer<Object>, Function<Object, Object> {
    public final Function1 function;
    public final int kind;

    public RadioViewState(Function1 function, int kind) {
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
