package app.catalog2;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hash follow the wrapped function. Two wrappers around the same function are equal,
 * which keeps equals and hashCode consistent.
 */
public final class ObserverWrapper implements t1.n_2, FunctionAdapter {
    public final Function1 function;

    public ObserverWrapper(final Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean equals(Object object) {
        boolean isObserver = object instanceof t1.n_2;
        // Only objects that are both t1.n_2 and FunctionAdapter can compare equal.
        if (isObserver && (object instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) object).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void b(final Object object) {
        this.function.invoke(object);
    }
}
