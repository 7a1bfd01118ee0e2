package app.publications3;

/**
 * Rebuilds the article section items when the observed resource changes.
 */
public final class CatalogLoadHandler extends tr.l implements sr.l {
    public final SearchViewModel viewModel;

    public CatalogLoadHandler(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The received value is ignored. Every emission rebuilds the items from the view model's
        // current state.
        this.viewModel.articlesStateLiveData.k(SearchViewModel.buildSectionItems(this.viewModel));
        return fr.n_2.a;
    }
}
