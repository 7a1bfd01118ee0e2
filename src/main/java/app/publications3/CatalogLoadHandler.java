/*
 * Ignores its argument, recomputes the section items from the search view model and sets them on
 * articlesStateLiveData; setValue requires the caller to be on the main thread.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Rebuilds the article section items when the observed resource changes.
 */
public final class CatalogLoadHandler extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public CatalogLoadHandler(SearchViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        this.viewModel.articlesStateLiveData.setValue(SearchViewModel.buildSectionItems(this.viewModel));
        return Unit.INSTANCE;
    }
}
