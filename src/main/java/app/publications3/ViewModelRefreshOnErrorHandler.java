package app.publications3;

import app.common.Resource;

/**
 * Rebuilds the hub sections when the observed resource changes.
 */
public final class ViewModelRefreshOnErrorHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public ViewModelRefreshOnErrorHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        tr.j_2.f((Resource) o, "it");
        // No error check is made here. Every emitted resource, whatever its state, triggers a
        // rebuild.
        this.viewModel.buildHubSections();
        return fr.n_2.a;
    }
}
