/*
 * Combines a list and a string into a Pair in that order; CombineItemsHandler uses the shared
 * instance as its zip function.
 */
package app.catalog2;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PairCreator extends Lambda implements Function2 {
    public static final PairCreator INSTANCE = new PairCreator();

    public PairCreator() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        List t1 = (List) p1;
        String t2 = (String) p2;
        return new Pair<>(t1, t2);
    }
}
