package completables;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Runs a Kotlin function that returns a Completable as an Rx flatMapCompletable mapper. */
public final class CompletableFunctionAdapter implements Function<Object, CompletableSource> {
    public final Function1 function;
    public final int kind;

    public CompletableFunctionAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final CompletableSource apply(Object value) {
        return (CompletableSource) function.invoke(value);
    }
}
