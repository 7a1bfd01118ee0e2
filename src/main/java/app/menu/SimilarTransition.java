/*
 * Singleton transition hook that applies TransitionUtils.applyScaleFade to a fragment transaction
 * and returns Unit; AppNavigator.showSimilar passes INSTANCE when it opens similar articles.
 */
package app.menu;

import androidx.fragment.app.FragmentTransaction;

import app.ralritia.TransitionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SimilarTransition extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
    public static final SimilarTransition INSTANCE = new SimilarTransition();

    @Override
    public final Unit invoke(FragmentTransaction transaction) {
        TransitionUtils.applyScaleFade(transaction);
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 matches the single transaction argument.
     */
    public SimilarTransition() {
        super(1);
    }
}
