package app.accounts.settings;

import io.reactivex.functions.Action;

/**
 * Runs when the account load completed: opens the loaded account if it is still selected.
 */
public final class LoadCompletedAction implements Action {
    public final AccountsViewModel viewModel;
    public final int kind;

    public LoadCompletedAction(AccountsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        com.evsanor.dravino.android.core.Service service = this.viewModel.selectedService;
        if (service != null) {
            this.viewModel.postEffect(new ProfileEffect.Navigate(service.id));
        }
    }
}
