package app.menu;

import androidx.fragment.app.q_2;

import app.ralritia.TransitionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Collection screen transition. It applies the slide-down animation to the given transaction and
 * is shared through the single INSTANCE.
 */
public final class CollectionTransition extends Lambda implements Function1<q_2, Unit> {
    public static final CollectionTransition INSTANCE = new CollectionTransition();

    @Override
    public final Unit invoke(q_2 transaction) {
        TransitionUtils.applySlideDown(transaction);
        return Unit.INSTANCE;
    }

    public CollectionTransition() {
        super(1);
    }
}
