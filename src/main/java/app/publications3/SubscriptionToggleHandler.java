package app.publications3;

/**
 * Dispatches an OpenProduct action with the received flag.
 */
public final class SubscriptionToggleHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;
    public final String cid;

    public SubscriptionToggleHandler(PublicationsHubViewModel viewModel, String str) {
        this.viewModel = viewModel;
        this.cid = str;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Boolean bool = (Boolean) o;
        // Unboxing throws if the emitted value is null. On failure, SubscriptionErrorHandler opens
        // the same cid with false instead.
        boolean hasSubscriptions = bool;
        PublicationsHubViewModel.dispatchAction(this.viewModel, new PublicationsHubViewModel.PublicationsHubAction.OpenProduct(this.cid, hasSubscriptions));
        return fr.n_2.a;
    }
}
