/*
 * Error callback for unlinking an external account: it logs the throwable at debug level and then
 * posts an ErrorEffect that carries the throwable's message, which may be null.
 */
package app.account.details;

public final class ExternalSystemsErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProfileViewModel viewModel;

    public ExternalSystemsErrorHandler(ProfileViewModel profileViewModel) {
        super(1);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        timber.log.Timber.Forest.d(it);
        this.viewModel.postEffect(new ProfileEffect.ErrorEffect(it.getMessage()));
        return kotlin.Unit.INSTANCE;
    }
}
