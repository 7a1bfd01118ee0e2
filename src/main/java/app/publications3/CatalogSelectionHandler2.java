package app.publications3;

import app.common.Resource;

/**
 * Loads the sections for the received resource.
 */
public final class CatalogSelectionHandler2 extends tr.l implements sr.l {
    public final SearchViewModel viewModel;

    public CatalogSelectionHandler2(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Resource it = (Resource) o;
        tr.j_2.c(it);
        // Returns the result of loadSections rather than a unit value, so the caller receives it
        // as the mapped value.
        return SearchViewModel.loadSections(this.viewModel, it);
    }
}
