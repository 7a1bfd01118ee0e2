package analytics3;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Key selector for distinctUntilChanged: the key of an event is what the wrapped function returns
 * for it. The code names the call site (0: CompassArticleTracker's ServicePair stream) and does
 * not change the result.
 */
public final class KeySelectorAdapter implements Function {
    public final Function1 function;
    public final int code;

    public KeySelectorAdapter(Function1 function, int code) {
        this.function = function;
        this.code = code;
    }

    @Override
    public final Object apply(Object value) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        return this.function.invoke(value);
    }
}
