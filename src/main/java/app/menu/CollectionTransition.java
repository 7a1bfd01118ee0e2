/*
 * Singleton transition hook that applies TransitionUtils.applySlideDown to a fragment transaction
 * and returns Unit; AppNavigator.showFragment passes INSTANCE for every collection screen.
 */
package app.menu;

import androidx.fragment.app.FragmentTransaction;

import app.ralritia.TransitionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollectionTransition extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
    public static final CollectionTransition INSTANCE = new CollectionTransition();

    @Override
    public final Unit invoke(FragmentTransaction transaction) {
        TransitionUtils.applySlideDown(transaction);
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 matches the single transaction argument.
     */
    public CollectionTransition() {
        super(1);
    }
}
