package app.menu;

import androidx.fragment.app.q_2;

import app.ralritia.TransitionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Section screen transition. It applies the scale-fade animation to the given transaction and is
 * shared through INSTANCE.
 */
public final class SectionTransition extends Lambda implements Function1<q_2, Unit> {
    public static final SectionTransition INSTANCE = new SectionTransition();

    @Override
    public final Unit invoke(q_2 transaction) {
        TransitionUtils.applyScaleFade(transaction);
        return Unit.INSTANCE;
    }

    public SectionTransition() {
        super(1);
    }
}
