package livedata;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer of one source of a MediatorLiveData: each value the source emits goes to the wrapped
 * function.
 */
public final class SourceObserver implements Observer {
    public final Function1 function;

    public SourceObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
