package app.authorization.collect;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands each value to the wrapped Kotlin function: as a {@link Consumer} (subscriptions and error
 * callbacks) the result is dropped, as a {@link Function} (map steps) it is passed on. The kind
 * tells the call sites apart.
 */
public final class ConsumerAdapter implements Consumer, Function {
    public final Function1 function;
    public final int kind;

    public ConsumerAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(value);
    }

    @Override
    public final Object apply(Object value) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return function1.invoke(value);
    }
}
