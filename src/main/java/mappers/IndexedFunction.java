package mappers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Maps each value through the wrapped function. The id only tells the call sites apart.
 */
public final class IndexedFunction implements Function<Object, Object> {
    public final Function1 function;
    public final int id;

    public IndexedFunction(Function1 function, int id) {
        this.function = function;
        this.id = id;
    }

    @Override
    public Object apply(Object value) {
        return this.function.invoke(value);
    }
}
