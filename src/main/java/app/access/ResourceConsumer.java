package app.access;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Consumer} that hands each emitted resource state to the wrapped function; {@link #kind}
 * only tells the call sites apart.
 */
public final class ResourceConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public ResourceConsumer(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }
}
