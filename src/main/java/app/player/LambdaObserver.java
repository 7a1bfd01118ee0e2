package app.player;

import core.Function;
import functions.Function1;
import lifecycle.Observer;
import runtime.FunctionAdapter;
import runtime.Intrinsics;

/**
 * Adapts a Function1 to an Observer. Equality and hash come from the wrapped function, so two
 * wrappers of the same function count as the same observer.
 */
public final class LambdaObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LambdaObserver(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that are both an Observer and a FunctionAdapter can be equal to this one.
        if (obj instanceof Observer) {
            return (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunction(), ((FunctionAdapter) obj).getFunction());
        }
        return false;
    }

    @Override
    public final Function<?> getFunction() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
