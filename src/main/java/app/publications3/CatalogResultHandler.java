package app.publications3;

import app.common.Resource;

/**
 * Updates the newspapers from the received resource.
 */
public final class CatalogResultHandler extends tr.l implements sr.l {
    public final SearchViewModel viewModel;

    public CatalogResultHandler(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Resource it = (Resource) o;
        tr.j_2.f(it, "it");
        // Every resource state, not only a success, is passed to updateNewspapers.
        this.viewModel.updateNewspapers(it);
        return fr.n_2.a;
    }
}
