package details;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function1 to an Rx Consumer: each value (or error) is passed to the function and
 * its result dropped. The kind only tells the call sites apart; every kind does the same.
 */
public final class SuccessConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public SuccessConsumer(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Function1 callback = this.function;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }
}
