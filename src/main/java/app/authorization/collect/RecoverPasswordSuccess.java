package app.authorization.collect;

import io.reactivex.functions.Action;

/**
 * Completion of a password recovery request: shows the recovery as done for the e-mail it was
 * sent to.
 */
public final class RecoverPasswordSuccess implements Action {
    public final ProviderViewModel viewModel;
    public final String email;

    public RecoverPasswordSuccess(ProviderViewModel viewModel, String email) {
        this.viewModel = viewModel;
        this.email = email;
    }

    @Override
    public final void run() {
        this.viewModel.postState(new ProfileState.RecoverySuccess(this.email));
    }
}
