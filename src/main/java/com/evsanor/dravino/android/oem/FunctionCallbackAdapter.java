/*
 * Adapts a Kotlin one-argument function into a LiveData Observer that passes each changed value
 * straight to the function; Main uses it to attach NavigationEventHandler to splashResult.
 */
package com.evsanor.dravino.android.oem;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionCallbackAdapter implements Observer<Object>, FunctionAdapter {
    public final Function1 function;

    public FunctionCallbackAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode both follow the wrapped function, so two adapters around the same
        // function count as one observer: each must be an Observer exposing an equal function
        // delegate.
        return (other instanceof Observer) && (other instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }
}
