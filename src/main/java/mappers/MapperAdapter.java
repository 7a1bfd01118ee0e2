package mappers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a Kotlin function as an Rx mapping function: the value a map step emits, or the next
 * source of a flatMap step. The kind tells the call sites apart.
 */
public final class MapperAdapter implements Function {
    public final Function1 function;
    public final int kind;

    public MapperAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        Object result = function1.invoke(value);
        // Kind 3 (the hub's link click) only logs the card click; the resolved link goes on.
        return kind == 3 ? value : result;
    }
}
