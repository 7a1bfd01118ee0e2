/*
 * Task whose kind selects what run does: kind 0 treats target as a PublicationsHubViewModel and
 * reloads its newspapers, and any other kind treats it as a ProgressDialogPresenter and dismisses
 * it. A target of the wrong type for its kind fails the cast.
 */
package app.hub2;

import app.loading.ProgressDialogPresenter;

import tasks.Task;

public final class DelayedRunnable implements Task {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PublicationsHubViewModel viewModel = (PublicationsHubViewModel) this.target;
                viewModel.loadNewspapers();
                return;
            default:
                ((ProgressDialogPresenter) this.target).dismiss();
                return;
        }
    }
}
