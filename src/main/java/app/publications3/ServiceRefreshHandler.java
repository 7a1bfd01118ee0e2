package app.publications3;

/**
 * Refreshes the filters repository when a catalog event arrives.
 */
public final class ServiceRefreshHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public ServiceRefreshHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The event itself is ignored. Any arrival triggers a refresh of the filters repository.
        this.viewModel.filtersRepository.refresh();
        return fr.n_2.a;
    }
}
