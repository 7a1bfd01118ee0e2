package app.authorization.collect;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Function} that maps a value through the wrapped Kotlin function (for a flatMap step the
 * function returns the next source); the kind tells the call sites apart.
 */
public final class UploadFunction implements Function {
    public final Function1 function;
    public final int kind;

    public UploadFunction(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return function1.invoke(value);
    }
}
