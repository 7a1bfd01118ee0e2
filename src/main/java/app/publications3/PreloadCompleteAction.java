package app.publications3;

import io.reactivex.functions.Action;

/**
 * Runs on the main thread once the bundle preload of PublicationViewModel.load() is done: loads
 * the newspaper (with its masthead) for the cid being shown.
 */
public final class PreloadCompleteAction implements Action {
    public final PublicationViewModel viewModel;
    public final String newspaperCid;

    public PreloadCompleteAction(PublicationViewModel viewModel, String newspaperCid) {
        this.viewModel = viewModel;
        this.newspaperCid = newspaperCid;
    }

    @Override
    public final void run() {
        this.viewModel.loadNewspaper(this.newspaperCid);
    }
}
