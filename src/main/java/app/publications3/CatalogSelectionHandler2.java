package app.publications3;

import app.access.Resource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Loads the sections for the received resource.
 */
public final class CatalogSelectionHandler2 extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public CatalogSelectionHandler2(SearchViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Resource it = (Resource) o;
        Intrinsics.checkNotNull(it);
        // Returns the result of toSearchState rather than a unit value, so the caller receives it
        // as the mapped value.
        return SearchViewModel.toSearchState(this.viewModel, it);
    }
}
