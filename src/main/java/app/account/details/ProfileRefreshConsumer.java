/*
 * Subscribe callback for the user info request: as soon as that request is subscribed, it posts
 * LoadingEffect(true). The matching LoadingEffect(false) comes from ProfileTask case 0 when the
 * request finishes.
 */
package app.account.details;

public final class ProfileRefreshConsumer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProfileViewModel viewModel;

    public ProfileRefreshConsumer(ProfileViewModel profileViewModel) {
        super(1);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        this.viewModel.postEffect(new ProfileEffect.LoadingEffect(true));
        return kotlin.Unit.INSTANCE;
    }
}
