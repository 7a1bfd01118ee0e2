/*
 * Adapts a Kotlin Function1 into a LiveData Observer that passes each new value to the function.
 * Equality and hashCode follow the wrapped function, so two wrappers around the same function
 * compare equal, and so does any Observer FunctionAdapter that delegates to it.
 */
package app.catalog2;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverWrapper(final Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean equals(Object object) {
        boolean isObserver = object instanceof Observer;
        // Only objects that are both Observer and FunctionAdapter can compare equal.
        if (isObserver && (object instanceof FunctionAdapter)) {
            // Intrinsics.areEqual compares with equals and treats two nulls as equal.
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
        // This matches equals: wrappers that compare equal share the function and therefore the
        // hash.
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(final Object object) {
        this.function.invoke(object);
    }
}
