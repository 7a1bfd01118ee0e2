/*
 * Subscription callback for the Load chain: it posts Loading(true) to its view model when the load
 * starts, ignores its argument and returns Unit.
 */
package app.accounts.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultObserver extends Lambda implements Function1 {
    public final AccountsViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        this.viewModel.postEffect(new ProfileEffect.Loading(true));
        return Unit.INSTANCE;
    }

    public ResultObserver(AccountsViewModel accountsViewModel) {
        super(1);
        this.viewModel = accountsViewModel;
    }
}
