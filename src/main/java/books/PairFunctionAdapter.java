package books;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * BiFunction over a two-argument Kotlin function (for combineLatest and zip); kind tells the call
 * sites apart.
 */
public final class PairFunctionAdapter implements BiFunction {
    public final Function2 function;
    public final int kind;

    public PairFunctionAdapter(Function2 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object first, Object second) {
        return this.function.invoke(first, second);
    }
}
