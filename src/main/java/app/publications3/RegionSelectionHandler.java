package app.publications3;

import app.regions.RegionSelection;

/**
 * Opens the free trial for the received selection.
 */
public final class RegionSelectionHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public RegionSelectionHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        RegionSelection it = (RegionSelection) o;
        // The selection's first and second values are forwarded unchanged, in that order, to the
        // free trial action.
        PublicationsHubViewModel.dispatchAction(this.viewModel, new PublicationsHubViewModel.PublicationsHubAction.OpenFreeTrial(it.first, it.second));
        return fr.n_2.a;
    }
}
