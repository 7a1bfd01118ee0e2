/*
 * Feeds a MediatorLiveData from one of its sources by combining each new value with the current
 * value of another LiveData.
 */
package ui.ext;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Lambda;

/**
 * Recombines on every new value. The new value goes first and the current source.getValue() second.
 */
public final class LiveDataUpdater extends Lambda implements Function1 {
    public final MediatorLiveData<Object> target;
    public final Function2<Object, Object, Object> combiner;
    public final LiveData<Object> source;

    public LiveDataUpdater(MediatorLiveData<Object> target, Function2<Object, Object, Object> combiner, LiveData<Object> source) {
        super(1);
        this.target = target;
        this.combiner = combiner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        // For example, a combiner that adds its arguments, with a new value of 2 and a source
        // holding 3, sets 5. A source with no value yet passes null. setValue must run on the main
        // thread.
        this.target.setValue(this.combiner.invoke(obj, this.source.getValue()));
        return Unit.INSTANCE;
    }
}
