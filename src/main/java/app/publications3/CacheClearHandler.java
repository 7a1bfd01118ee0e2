package app.publications3;

/**
 * Clears the books cache and rebuilds the hub sections.
 */
public final class CacheClearHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public CacheClearHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // Clear before rebuilding. The reverse order would rebuild from data that is about to be
        // discarded.
        this.viewModel.booksRepository.clear();
        this.viewModel.buildHubSections();
        return fr.n_2.a;
    }
}
