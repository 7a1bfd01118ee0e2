package app.handlers;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Lets a Kotlin function that answers a Boolean filter the items of a reactive stream. A null
 * answer fails on unboxing.
 */
public final class PredicateFunction implements Predicate {
    public final Function1 function;

    public PredicateFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public boolean test(Object value) {
        return (Boolean) this.function.invoke(value);
    }
}
