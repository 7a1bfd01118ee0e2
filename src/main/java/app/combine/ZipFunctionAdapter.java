package app.combine;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function2;

/** Hands a Kotlin two-argument function to RxJava as a zip function; kind tells the call sites apart. */
public final class ZipFunctionAdapter implements BiFunction {
    public final Function2 function;
    public final int kind;

    public ZipFunctionAdapter(Function2 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object first, Object second) {
        return function.invoke(first, second);
    }
}
