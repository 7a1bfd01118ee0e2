package authorization.collect;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function to an Rx mapping function, for example one that turns a
 * list into the Observable a flatMap continues with. kind only tells the call sites apart; every
 * kind does the same.
 */
public final class ListFlatMapper implements Function {
    public final Function1 function;
    public final int kind;

    public ListFlatMapper(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
