package app.publications3;

/**
 * Rebuilds the hub sections when a flag is received.
 */
public final class ViewModelRefreshFlagHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public ViewModelRefreshFlagHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The flag's value is ignored. Any emission, true or false, triggers a rebuild.
        this.viewModel.buildHubSections();
        return fr.n_2.a;
    }
}
