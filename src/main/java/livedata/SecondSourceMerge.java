package livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The second half of FirstSourceMerge: a new value of the second source is merged with the first
 * source's current value (the first source stays the merger's first argument).
 */
public final class SecondSourceMerge extends Lambda implements Function1 {
    public final MediatorLiveData merged;
    public final Function2 merger;
    public final LiveData other;

    public SecondSourceMerge(MediatorLiveData merged, Function2 merger, LiveData other) {
        super(1);
        this.merged = merged;
        this.merger = merger;
        this.other = other;
    }

    @Override
    public final Object invoke(Object value) {
        this.merged.setValue(this.merger.invoke(this.other.getValue(), value));
        return Unit.INSTANCE;
    }
}
