package app.account.details;

public final class ExternalSystemsErrorHandler extends tr.l implements sr.l {
    public final ProfileViewModel viewModel;

    public ExternalSystemsErrorHandler(ProfileViewModel profileViewModel) {
        super(1);
        this.viewModel = profileViewModel;
    }

    /**
     * A failed unlink is logged and shown to the user. Unlike success, it does not reload the
     * profile.
     */
    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        qw.a_2.a.d(it);
        this.viewModel.postEffect(new ProfileEffect.ErrorEffect(it.getMessage()));
        return fr.n_2.a;
    }
}
