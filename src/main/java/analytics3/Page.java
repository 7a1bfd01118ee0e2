package analytics3;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function1 to Consumer (R8 lambda group). Every kind invokes the stored function
 * with the value and drops its result; kind 6 is the home feed's primary-account listener.
 */
public final class Page implements Consumer {
    public final int kind;
    public final Function1 function;

    public Page(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Function1 callback = this.function;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        // Exceptions thrown by the callback propagate to the caller of accept.
        callback.invoke(value);
    }
}
