/*
 * This error callback for a social-account operation logs the throwable at debug level through
 * Timber. It then asks the view model to show the unlink-social popup for the auth provider the
 * handler was built with.
 */
package app.account.details;

import app.externalauth.AuthProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallbackHandler
extends Lambda
implements Function1 {
    public final AuthProvider callback;
    public final ProfileViewModel viewModel;

    public ErrorCallbackHandler(ProfileViewModel profileViewModel, AuthProvider authProvider) {
        super(1);
        this.viewModel = profileViewModel;
        this.callback = authProvider;
    }

    @Override
    public final Object invoke(Object object) {
        Throwable throwable = (Throwable) object;
        timber.log.Timber.Forest.d(throwable);
        this.viewModel.sendEffect(new ProfileEffect.ShowUnlinkSocialPopUpEffect(this.callback));
        return Unit.INSTANCE;
    }
}
