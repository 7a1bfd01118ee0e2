package app.accounts.settings;

import io.reactivex.functions.Action;

/**
 * Runs when the account load ends, whether it completed, failed or was disposed: hides the
 * loading indicator.
 */
public final class LoadFinishedAction implements Action {
    public final AccountsViewModel viewModel;
    public final int kind;

    public LoadFinishedAction(AccountsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.viewModel.postEffect(new ProfileEffect.Loading(false));
    }
}
