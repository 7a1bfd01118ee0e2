/*
 * Error callback for the user info request in loadProfileData: it posts an ErrorEffect with the
 * throwable's message, which may be null, and then logs the throwable at debug level.
 */
package app.account.details;

public final class ProfileErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProfileViewModel viewModel;

    public ProfileErrorHandler(ProfileViewModel profileViewModel) {
        super(1);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        this.viewModel.postEffect(new ProfileEffect.ErrorEffect(it.getMessage()));
        timber.log.Timber.Forest.d(it);
        return kotlin.Unit.INSTANCE;
    }
}
