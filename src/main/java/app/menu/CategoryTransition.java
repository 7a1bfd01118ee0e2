package app.menu;

import androidx.fragment.app.q_2;

import app.ralritia.TransitionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Category screen transition. It applies the scale-fade animation to the given transaction and is
 * shared through INSTANCE.
 */
public final class CategoryTransition extends Lambda implements Function1<q_2, Unit> {
    public static final CategoryTransition INSTANCE = new CategoryTransition();

    @Override
    public final Unit invoke(q_2 transaction) {
        TransitionUtils.applyScaleFade(transaction);
        return Unit.INSTANCE;
    }

    public CategoryTransition() {
        super(1);
    }
}
