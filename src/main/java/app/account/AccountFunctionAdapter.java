package app.account;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Function} that maps each value through the wrapped Kotlin function; the kind only tells
 * the call sites apart, every kind maps the same way.
 */
public final class AccountFunctionAdapter implements Function {
    public final Function1 function;
    public final int kind;

    public AccountFunctionAdapter(Function1 function, int kind) {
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
