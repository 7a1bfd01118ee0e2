package app.util.rx;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Rx Function over a one-argument Kotlin function (e.g. an onErrorResumeNext fallback that maps
 * the error to a new source); kind tells the call sites apart.
 */
public final class MappedSource implements Function {
    public final Function1 function;
    public final int kind;

    public MappedSource(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return this.function.invoke(value);
    }
}
