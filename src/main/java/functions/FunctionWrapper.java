package functions;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx Function, such as the flatMap mapper of the Piano token
 * exchange. The kind only tells the call sites apart; every kind applies the function to the
 * value.
 */
public final class FunctionWrapper implements Function {
    public final Function1 function;
    public final int kind;

    public FunctionWrapper(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
