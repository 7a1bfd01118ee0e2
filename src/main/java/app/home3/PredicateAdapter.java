/*
 * Lets a Kotlin one-argument function that returns Boolean serve as an RxJava Predicate.
 */
package app.home3;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final Function1 predicate;
    public final int kind;

    public PredicateAdapter(Function1 predicate, int kind) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        // Every branch, including the fallthrough for other kinds, unboxes the same function's
        // result, so kind never changes what test returns; a null result throws.
        switch (kind) {
            case 0:
                return ((Boolean) predicate.invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) predicate.invoke(obj)).booleanValue();
            default:
        }
        return ((Boolean) predicate.invoke(obj)).booleanValue();
    }
}
