/*
 * Kotlin no-argument callback given to the banner host as the dismiss action; when invoked it
 * calls dismissAd on the fragment it captured and returns Unit.
 */
package feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdDismissedCallback extends Lambda implements Function0 {
    public AdDismissedCallback(ArticleFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ArticleFragment fragment = this.fragment;
        ArticleFragment.Companion companion = ArticleFragment.Companion;
        fragment.dismissAd();
        return Unit.INSTANCE;
    }

    public final ArticleFragment fragment;
}
