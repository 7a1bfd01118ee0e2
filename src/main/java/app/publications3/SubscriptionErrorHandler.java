package app.publications3;

/**
 * Handles subscription retrieval error.
 */
public final class SubscriptionErrorHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;
    public final String cid;

    public SubscriptionErrorHandler(PublicationsHubViewModel viewModel, String str) {
        this.viewModel = viewModel;
        this.cid = str;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable e = (Throwable) o;
        // On failure the product still opens, with the subscription flag false. The error is
        // logged after dispatch.
        PublicationsHubViewModel.dispatchAction(this.viewModel, new PublicationsHubViewModel.PublicationsHubAction.OpenProduct(this.cid, false));
        qw.a_2.a.d(e);
        return fr.n_2.a;
    }
}
