package app.accounts.settings;

import io.reactivex.functions.Action;

/**
 * Runs after the current account was fetched: re-checks the account state, which reports the
 * screen Ready or resets it.
 */
public final class AccountRefreshAction implements Action {
    public final AccountsViewModel viewModel;
    public final int kind;

    public AccountRefreshAction(AccountsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.viewModel.updateAccountState();
    }
}
