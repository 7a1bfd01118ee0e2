package c9;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Outlined calls of the Kotlin standard and coroutine libraries: launch with default arguments,
 * and list builders.
 */
public final class c0_2 {
    private c0_2() {
    }

    /**
     * launch(scope, context, start, block). Bit 1 of mask means "use the default context", bit 2
     * "use the default start", as in Kotlin's default-argument bridges.
     */
    public static Job l(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    /** listOf(element): an immutable one-element list. */
    public static List m(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(elements...). */
    public static List n(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** arrayListOf(elements...): a mutable list. */
    public static List r(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
