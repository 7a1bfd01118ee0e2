package app.account.details;

public final class ProfileRefreshConsumer extends tr.l implements sr.l {
    public final ProfileViewModel viewModel;

    public ProfileRefreshConsumer(ProfileViewModel profileViewModel) {
        super(1);
        this.viewModel = profileViewModel;
    }

    /**
     * Runs when the user info request is subscribed. The disposable argument is not used.
     */
    @Override
    public final Object invoke(Object obj) {
        hq.b_2 disposable = (hq.b_2) obj;
        this.viewModel.postEffect(new ProfileEffect.LoadingEffect(true));
        return fr.n_2.a;
    }
}
