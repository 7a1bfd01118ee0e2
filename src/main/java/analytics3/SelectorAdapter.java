package analytics3;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Key selector for distinctUntilChanged on the UserSubscriptionLoaded stream: the key is what the
 * wrapped function returns for the event. The code names the call site and does not change the
 * result.
 */
public final class SelectorAdapter implements Function {
    public final Function1 function;
    public final int code;

    public SelectorAdapter(Function1 function, int code) {
        this.function = function;
        this.code = code;
    }

    @Override
    public final Object apply(Object value) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        return this.function.invoke(value);
    }
}
