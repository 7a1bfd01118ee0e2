/*
 * Singleton transition hook that applies TransitionUtils.applySlideDown to a fragment transaction
 * and returns Unit; AppNavigator passes INSTANCE when it shows an article.
 */
package app.menu;

import androidx.fragment.app.FragmentTransaction;

import app.ralritia.TransitionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArticleTransition extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
    public static final ArticleTransition INSTANCE = new ArticleTransition();

    @Override
    public final Unit invoke(FragmentTransaction transaction) {
        TransitionUtils.applySlideDown(transaction);
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 matches the single transaction argument.
     */
    public ArticleTransition() {
        super(1);
    }
}
