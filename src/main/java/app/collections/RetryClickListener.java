package app.collections;

import android.view.View;

import app.access.Resource;
import app.collections2.CollectionsViewModel;

/**
 * Click listener of the app (an R8 lambda group); kind picks the action. Kind 1: the retry button of the collections popup's status view loads the collections
 * again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                CollectionsViewModel viewModel = ((CollectionsPopupFragment) this.target).getViewModel();
                // fetchCollections only loads from Idle, so the failed state is reset first.
                viewModel.collectionsState.setValue(new Resource.Idle<>());
                viewModel.fetchCollections();
                return;
            }
            default:
                throw new IllegalStateException("Unknown click kind " + this.kind);
        }
    }
}
