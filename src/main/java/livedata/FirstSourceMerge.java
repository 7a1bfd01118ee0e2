package livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Combines two LiveData sources into one: a new value of the first source is merged with the
 * second source's current value, and the merge result becomes the merged LiveData's value.
 */
public final class FirstSourceMerge extends Lambda implements Function1 {
    public final MediatorLiveData merged;
    public final Function2 merger;
    public final LiveData other;

    public FirstSourceMerge(MediatorLiveData merged, Function2 merger, LiveData other) {
        super(1);
        this.merged = merged;
        this.merger = merger;
        this.other = other;
    }

    @Override
    public final Object invoke(Object value) {
        this.merged.setValue(this.merger.invoke(value, this.other.getValue()));
        return Unit.INSTANCE;
    }
}
