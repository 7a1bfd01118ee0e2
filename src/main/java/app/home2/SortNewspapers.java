/*
 * Sorts the given list in place by IssueDateComparator, wrapped as a Comparator, and returns Unit
 * instead of the list. Callers must keep their own reference, and an unmodifiable list makes
 * Collections.sort throw.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.List;


public final class SortNewspapers extends Lambda implements Function1 {
    public static final SortNewspapers INSTANCE = new SortNewspapers();

    public SortNewspapers() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        Function2 selector = IssueDateComparator.INSTANCE;
        Collections.sort(list, new ComparatorAdapter(selector));
        return Unit.INSTANCE;
    }
}
