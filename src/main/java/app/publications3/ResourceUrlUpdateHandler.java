package app.publications3;

/**
 * Handles the ResourceUrlUpdated event by clearing the books cache and rebuilding the hub sections.
 */
public final class ResourceUrlUpdateHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public ResourceUrlUpdateHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        qw.a_2.a_3 logger = qw.a_2.a;
        logger.o("BOOK");
        logger.g("ResourceUrlUpdated | subscribe");
        // Clearing first means that any book data the rebuild reads does not come from the old
        // cache.
        this.viewModel.booksRepository.clear();
        this.viewModel.buildHubSections();
        return fr.n_2.a;
    }
}
