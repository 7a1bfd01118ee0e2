/*
 * Receives a Ref holder, reads its value as a deep link item and sends the hub view model an
 * OpenDeepLink action carrying the stored cid and that item.
 */
package app.publications3;

import app.access.Ref;
import com.evsanor.dravino.android.deeplinking.DeepLinkItem;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Opens the resolved deep link item.
 */
public final class DeepLinkHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;
    public final String cid;

    public DeepLinkHandler(PublicationsHubViewModel viewModel, String str) {
        super(1);
        this.viewModel = viewModel;
        this.cid = str;
    }

    @Override
    public final Object invoke(Object o) {
        Ref holder = (Ref) o;
        // The cast sits inside the call, so a holder value that is not a DeepLinkItem throws
        // ClassCastException, while a null value passes through into the action.
        PublicationsHubViewModel.sendAction(this.viewModel, new PublicationsHubViewModel.PublicationsHubAction.OpenDeepLink(this.cid, (DeepLinkItem) holder.value));
        return Unit.INSTANCE;
    }
}
