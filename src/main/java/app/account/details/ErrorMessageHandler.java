/*
 * This error callback logs the throwable at debug level. It then sends the throwable's message to
 * the profile view model as an error effect. The message is null when the throwable has none.
 */
package app.account.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageHandler
extends Lambda
implements Function1 {
    public final ProfileViewModel viewModel;

    public ErrorMessageHandler(ProfileViewModel profileViewModel) {
        super(1);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        Throwable throwable = (Throwable) object;
        timber.log.Timber.Forest.d(throwable);
        this.viewModel.sendEffect(new ProfileEffect.ErrorEffect(throwable.getMessage()));
        return Unit.INSTANCE;
    }
}
