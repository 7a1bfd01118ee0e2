/*
 * Supplier returning the content button from the reader binding's article layout on each call, so
 * the presenter gets the view when it asks rather than at construction.
 */
package feed;

import app.databinding.ReaderBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentProviderGetter extends Lambda implements Function0 {
    public final ReaderBinding binding;

    public ContentProviderGetter(ReaderBinding binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        return this.binding.articleBinding.contentButton;
    }
}
