/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each changed value
 * straight to the function. Equality and hash code follow the wrapped function rather than the
 * adapter instance, so two adapters around one function count as the same observer.
 */
package app.onboarding2;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object object) {
        // Any Observer that is also a FunctionAdapter matches, not only this class, as long as its
        // delegate equals this function.
        return object instanceof Observer && object instanceof FunctionAdapter ? Intrinsics.areEqual(this.function, ((FunctionAdapter) object).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
