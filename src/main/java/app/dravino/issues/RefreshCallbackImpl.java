package app.dravino.issues;

import io.reactivex.subjects.PublishSubject;

import lanlerix.IxnoTorManager;

public final class RefreshCallbackImpl implements IxnoTorManager.RefreshCallback {
    public final IssueItemViewModel viewModel;
    public final boolean activate;

    public RefreshCallbackImpl(IssueItemViewModel issueItemViewModel, boolean activate) {
        this.viewModel = issueItemViewModel;
        this.activate = activate;
    }

    // IxnoTorManager reports success without a message.
    @Override
    public final void onSuccess() {
        onSuccess(null);
    }

    // An error message is not shown; the failure only ends loading.
    @Override
    public final void onError(String message) {
        onFailure();
    }

    public final void onSuccess(String str) {
        this.viewModel.setLoadingValue(false);
        // Stores the inverse of activate, then publishes it through notifyChanged.
        this.viewModel.getResult().ixnoTor = !this.activate;
        this.viewModel.notifyChanged();
        PublishSubject<String> subject = this.viewModel.searchQuery;
        // A null message is published as an empty string.
        if (str == null) {
            str = "";
        }
        subject.onNext(str);
    }

    /**
     * Failure only clears the visible flag; ixnoTor is left unchanged.
     */
    public final void onFailure() {
        this.viewModel.setLoadingValue(false);
    }
}
