package app.publications3;

/**
 * Rebuilds the hub sections when a catalog event arrives.
 */
public final class ProfileUpdateHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public ProfileUpdateHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The event's content is ignored. Each arrival triggers a full rebuild of the hub
        // sections.
        this.viewModel.buildHubSections();
        return fr.n_2.a;
    }
}
