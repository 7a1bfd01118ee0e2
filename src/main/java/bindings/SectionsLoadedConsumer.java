package bindings;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a stream's item (the loaded book sections) to a function. Every kind does the same; kind only tells the
 * call sites apart.
 */
public final class SectionsLoadedConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public SectionsLoadedConsumer(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }
}
