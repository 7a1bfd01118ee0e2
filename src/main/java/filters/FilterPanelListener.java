package filters;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A stream filter over a Kotlin predicate function: an item passes when the function returns
 * true.
 */
public final class FilterPanelListener implements Predicate {
    public final Function1 function;

    public FilterPanelListener(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object item) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(item)).booleanValue();
    }
}
