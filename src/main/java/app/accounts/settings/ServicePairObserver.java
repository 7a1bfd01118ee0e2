/*
 * Handles each ServicePair that passes the filter: it first makes the pair's first service the
 * view model's selection and then posts Ready, so the screen sees the new selection.
 */
package app.accounts.settings;

import app.events.ServicePair;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServicePairObserver extends Lambda implements Function1 {
    public final AccountsViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        ServicePair pair = (ServicePair) obj;
        AccountsViewModel viewModel = this.viewModel;
        viewModel.selectedService = pair.first;
        viewModel.postEffect(ProfileEffect.Ready.INSTANCE);
        return Unit.INSTANCE;
    }

    public ServicePairObserver(AccountsViewModel accountsViewModel) {
        super(1);
        this.viewModel = accountsViewModel;
    }
}
