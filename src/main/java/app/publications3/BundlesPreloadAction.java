package app.publications3;

import io.reactivex.functions.Action;

/**
 * Background step of PublicationViewModel.load(): brings the bundle and product states up to date
 * for the current service (BundleManager.refresh reloads only what changed or failed), so the
 * subscribe checks see them.
 */
public final class BundlesPreloadAction implements Action {
    public final PublicationViewModel viewModel;

    public BundlesPreloadAction(PublicationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.bundleRepository.refresh();
    }
}
