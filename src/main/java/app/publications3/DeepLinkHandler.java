package app.publications3;

import app.common.ValueHolder;
import com.evsanor.dravino.android.deeplinking.DeepLinkItem;

/**
 * Opens the resolved deep link item.
 */
public final class DeepLinkHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;
    public final String cid;

    public DeepLinkHandler(PublicationsHubViewModel viewModel, String str) {
        this.viewModel = viewModel;
        this.cid = str;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ValueHolder holder = (ValueHolder) o;
        // The holder's value is cast to DeepLinkItem and paired with the cid captured at
        // construction.
        PublicationsHubViewModel.dispatchAction(this.viewModel, new PublicationsHubViewModel.PublicationsHubAction.OpenDeepLink(this.cid, (DeepLinkItem) holder.value));
        return fr.n_2.a;
    }
}
