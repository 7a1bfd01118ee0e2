package callbacks;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link BiConsumer} for a Single's outcome: hands the value and the error (one of them null) to
 * the wrapped Kotlin function.
 */
public final class FilterPanelListener implements BiConsumer {
    public final Function2 function;

    public FilterPanelListener(Function2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value, Object error) {
        Function2 function2 = this.function;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        function2.invoke(value, error);
    }
}
