package app.adapters;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

/**
 * An Rx predicate that asks a Kotlin function returning Boolean.
 */
public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object value) {
        return (Boolean) this.function.invoke(value);
    }
}
