/*
 * Supplier returning the feed view from the reader binding's article layout on each call;
 * ArticleActionsDelegate passes it to the presenter as its feed view getter.
 */
package feed;

import app.databinding.ReaderBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedProviderGetter extends Lambda implements Function0 {
    public final ReaderBinding binding;

    public FeedProviderGetter(ReaderBinding binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        return this.binding.articleBinding.feedView;
    }
}
