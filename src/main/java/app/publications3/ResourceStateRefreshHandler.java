package app.publications3;

import app.common.Resource;

/**
 * Rebuilds the hub sections when the observed resource changes.
 */
public final class ResourceStateRefreshHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public ResourceStateRefreshHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The resource's state is not inspected. The hub sections are rebuilt on every emission.
        tr.j_2.f((Resource) o, "it");
        this.viewModel.buildHubSections();
        return fr.n_2.a;
    }
}
