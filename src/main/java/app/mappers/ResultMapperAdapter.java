package app.mappers;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands a Kotlin function to RxJava as a consumer of each result (its return value is dropped);
 * kind tells the call sites apart.
 */
public final class ResultMapperAdapter implements Consumer {
    public final Function1 function;
    public final int kind;

    public ResultMapperAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        function.invoke(result);
    }
}
