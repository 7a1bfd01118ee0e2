/*
 * Singleton transition hook that applies TransitionUtils.applyScaleFade to a fragment transaction
 * and returns Unit; AppNavigator.showSection passes INSTANCE when it opens a category.
 */
package app.menu;

import androidx.fragment.app.FragmentTransaction;

import app.ralritia.TransitionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoryTransition extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
    public static final CategoryTransition INSTANCE = new CategoryTransition();

    @Override
    public final Unit invoke(FragmentTransaction transaction) {
        TransitionUtils.applyScaleFade(transaction);
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 matches the single transaction argument.
     */
    public CategoryTransition() {
        super(1);
    }
}
