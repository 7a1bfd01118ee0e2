package app.publications3;

import app.common.Resource;

/**
 * Resets the result state.
 */
public final class LoadingResetHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public LoadingResetHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The received value is ignored. The result state is reset to Idle on every emission.
        this.viewModel.resultState.setValue(new Resource.Idle<>());
        return fr.n_2.a;
    }
}
