package app.account.details;

public final class ProfileErrorHandler extends tr.l implements sr.l {
    public final ProfileViewModel viewModel;

    public ProfileErrorHandler(ProfileViewModel profileViewModel) {
        super(1);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        // Posts the error effect before logging. The message can be null when the throwable
        // carries none.
        this.viewModel.postEffect(new ProfileEffect.ErrorEffect(it.getMessage()));
        qw.a_2.a.d(it);
        return fr.n_2.a;
    }
}
