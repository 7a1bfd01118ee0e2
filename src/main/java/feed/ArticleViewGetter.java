/*
 * Supplier the presenter calls to read the fragment's article view at call time; it returns null
 * until the fragment has set one.
 */
package feed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArticleViewGetter extends Lambda implements Function0 {
    public final ArticleFragment fragment;

    public ArticleViewGetter(ArticleFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.articleView;
    }
}
