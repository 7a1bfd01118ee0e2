package details;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands each event of a bus subscription to the wrapped Kotlin function; kind only tells the
 * call sites apart.
 */
public final class EventConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public EventConsumer(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(event);
    }
}
