package predicates;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Lets a Kotlin predicate (a Function1 that answers a Boolean) filter an Rx stream. The function
 * must return a non-null Boolean.
 */
public final class PredicateAdapter implements Predicate {
    public final Function1 predicate;

    public PredicateAdapter(Function1 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) predicate.invoke(obj)).booleanValue();
    }
}
