/*
 * Reacts to library data changes by rebuilding the view model's tracked library item first, so the
 * download-state check that follows reads the new item.
 */
package app.dravino.issues;

import app.books.open.MyLibraryPresenter;

import app.handlers2.IdleTimeoutActivity;

public final class LibraryRefreshPresenter extends MyLibraryPresenter {

    public final IssueItemViewModel viewModel;

    public LibraryRefreshPresenter(IdleTimeoutActivity context, IssueItemViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onDataChanged() {
        this.viewModel.refreshState();
        this.viewModel.updateDownloadState();
    }
}
