/*
 * Task that sets the view model back to ViewState.None and clears its disposables, cancelling
 * pending hub builds. clear leaves the CompositeDisposable usable for later additions.
 */
package app.hub2;

import tasks.Task;

public final class ResetStateRunnable implements Task {
    public final PublicationsHubViewModel viewModel;

    public ResetStateRunnable(PublicationsHubViewModel publicationsHubViewModel) {
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final void run() {
        PublicationsHubViewModel viewModel = this.viewModel;
        viewModel.state = PublicationsHubViewModel.ViewState.None;
        viewModel.disposables.clear();
    }
}
