package analytics3;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer that hands each value to the wrapped function and drops its result. The code names the
 * call site and does not change what is done.
 */
public final class LambdaConsumerAdapter implements Consumer {
    public final Function1 function;
    public final int code;

    public LambdaConsumerAdapter(Function1 function, int code) {
        this.function = function;
        this.code = code;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        this.function.invoke(value);
    }
}
