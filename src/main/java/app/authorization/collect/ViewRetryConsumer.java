package app.authorization.collect;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Consumer} that hands the awaited value to the wrapped retry action; the kind tells the
 * call sites apart.
 */
public final class ViewRetryConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public ViewRetryConsumer(Function1 function, int kind) {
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
