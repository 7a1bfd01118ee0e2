package app.accounts.settings;

import io.reactivex.functions.Consumer;

/**
 * Reachability updates (the list of reachable services) re-check whether an offline-capable
 * account is left. Kind 0 is the only kind its caller uses.
 */
public final class ReachabilityConsumer implements Consumer {
    public final AccountsViewModel viewModel;
    public final int kind;

    public ReachabilityConsumer(AccountsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object reachableServices) {
        this.viewModel.updateAccountState();
    }
}
