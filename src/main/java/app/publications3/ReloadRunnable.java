/*
 * Runnable that rebuilds the hub sections of a PublicationsHubViewModel on whatever thread runs
 * it.
 */
package app.publications3;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadRunnable implements Runnable {
    public final PublicationsHubViewModel viewModel;

    public ReloadRunnable(PublicationsHubViewModel publicationsHubViewModel) {
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final void run() {
        ReloadRunnable.reload(this.viewModel);
    }

    private static final void reload(PublicationsHubViewModel publicationsHubViewModel) {
        // A null view model throws here, before any rebuild.
        Intrinsics.checkNotNullParameter(publicationsHubViewModel, "this$0");
        publicationsHubViewModel.buildHubSections();
    }
}
