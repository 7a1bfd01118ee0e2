package app.account.details;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Consumer} that hands each value to the wrapped Kotlin function; the kind tells the call
 * sites apart.
 */
public final class ForwardingConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public ForwardingConsumer(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(value);
    }
}
