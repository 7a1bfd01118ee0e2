package app.menu;

import androidx.fragment.app.q_2;

import app.ralritia.TransitionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Article screen transition. It applies the slide-down animation to the given transaction and is
 * shared through INSTANCE.
 */
public final class ArticleTransition extends Lambda implements Function1<q_2, Unit> {
    public static final ArticleTransition INSTANCE = new ArticleTransition();

    @Override
    public final Unit invoke(q_2 transaction) {
        TransitionUtils.applySlideDown(transaction);
        return Unit.INSTANCE;
    }

    public ArticleTransition() {
        super(1);
    }
}
