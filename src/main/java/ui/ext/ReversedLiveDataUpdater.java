package ui.ext;

import androidx.lifecycle.m_2;

import fr.Unit;

import sr.Function1;
import sr.Function2;

import t1.k_2;

import tr.Lambda;

/**
 * Mirror of LiveDataUpdater with the arguments swapped: source.d() goes first, the new value
 * second.
 */
public final class ReversedLiveDataUpdater extends Lambda implements Function1 {
    public final k_2<Object> target;
    public final Function2<Object, Object, Object> combiner;
    public final m_2<Object> source;

    public ReversedLiveDataUpdater(k_2<Object> target, Function2<Object, Object, Object> combiner, m_2<Object> source) {
        super(1);
        this.target = target;
        this.combiner = combiner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        // Keep this order opposite to LiveDataUpdater, since the combiner may not be symmetric.
        this.target.k(this.combiner.invoke(this.source.d(), obj));
        return Unit.INSTANCE;
    }
}
