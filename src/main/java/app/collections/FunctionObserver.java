/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each changed value to
 * that function. Equality and hash code follow the wrapped function, so two wrappers of the same
 * function compare equal, and an observer wrapping a different function does not.
 */
package app.collections;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
	public final Function1 function;

	public FunctionObserver(Function1 p1) {
		this.function = p1;
    }

	@Override
	public final boolean equals(Object other) {
		if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
			return Intrinsics.areEqual(this.function, ((FunctionAdapter)other).getFunctionDelegate());
		}

		return false;
	}

	@Override
	public final int hashCode() {
		return this.function.hashCode();
	}

	@Override
	public final Function<?> getFunctionDelegate() {
		return this.function;
	}

	@Override
	public final void onChanged(Object p1) {
		this.function.invoke(p1);
	}
}
