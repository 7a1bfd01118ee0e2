package mappers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Rx Function that maps each value through the wrapped Kotlin function; kind tells the call sites
 * apart and does not change the mapping.
 */
public final class EventFunction implements Function {
    public final int kind;
    public final Function1 function;

    public EventFunction(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
