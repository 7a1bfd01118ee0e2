package downloads;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to RxJava: as a Consumer it hands each value to the function, as a
 * Function it returns the function's result. kind tells the call sites apart and does not change
 * what happens.
 */
public final class DownloadsSubscriber implements Consumer, Function {
    public final Function1 function;
    public final int kind;

    public DownloadsSubscriber(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
