package app.publications3;

/**
 * Handles page reset and rebuilds the view model.
 */
public final class PageResetHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public PageResetHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The co-branding result and the cached books are both dropped before the rebuild, so it
        // starts without either.
        this.viewModel.dalraVanResult = null;
        this.viewModel.booksRepository.clear();
        this.viewModel.buildHubSections();
        return fr.n_2.a;
    }
}
