package model;

import app.publications3.PublicationsHubViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

/**
 * Completion actions of the publications hub; kind tells the call sites apart. Kind 2: the
 * services' catalogs finished loading (or failed), so the loading flag is cleared and the hub's
 * filters and sections are rebuilt from the new catalog.
 */
public final class ActionAdapter implements Action {
    public final Object target;
    public final int kind;

    public ActionAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                PublicationsHubViewModel viewModel = (PublicationsHubViewModel) target;
                viewModel.isServicesLoading.postValue(Boolean.FALSE);
                // The filters are read here, off the main thread (they are posted); the sections
                // are rebuilt on the main thread, where the loaders keep their state.
                PublicationsHubViewModel.loadCategories(viewModel, false);
                AndroidSchedulers.mainThread().scheduleDirect(viewModel::buildHubSections);
                return;
            }
            default:
                throw new IllegalStateException("Unknown action " + kind);
        }
    }
}
