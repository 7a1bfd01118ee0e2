package ui.ext;

import androidx.lifecycle.m_2;

import fr.Unit;

import sr.Function1;
import sr.Function2;

import t1.k_2;

import tr.Lambda;

/**
 * Recombines on every new value. The new value goes first and the current source.d() second.
 */
public final class LiveDataUpdater extends Lambda implements Function1 {
    public final k_2<Object> target;
    public final Function2<Object, Object, Object> combiner;
    public final m_2<Object> source;

    public LiveDataUpdater(k_2<Object> target, Function2<Object, Object, Object> combiner, m_2<Object> source) {
        super(1);
        this.target = target;
        this.combiner = combiner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        // The source value is read at call time, not captured at construction.
        this.target.k(this.combiner.invoke(obj, this.source.d()));
        return Unit.INSTANCE;
    }
}
