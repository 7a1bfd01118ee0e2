/*
 * Feeds a MediatorLiveData from one source by combining each new value with another LiveData's
 * current value.
 */
package ui.ext;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Lambda;

/**
 * Mirror of LiveDataUpdater with the arguments swapped: source.getValue() goes first, the new value
 * second.
 */
public final class ReversedLiveDataUpdater extends Lambda implements Function1 {
    public final MediatorLiveData<Object> target;
    public final Function2<Object, Object, Object> combiner;
    public final LiveData<Object> source;

    public ReversedLiveDataUpdater(MediatorLiveData<Object> target, Function2<Object, Object, Object> combiner, LiveData<Object> source) {
        super(1);
        this.target = target;
        this.combiner = combiner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        // For example, a combiner that subtracts its second argument from its first, with a source
        // holding 10 and a new value of 3, sets 7, where LiveDataUpdater would set -7. A source
        // with no value passes null as the first argument.
        this.target.setValue(this.combiner.invoke(this.source.getValue(), obj));
        return Unit.INSTANCE;
    }
}
