/*
 * Error callback that still sends an OpenProduct action for the stored cid, the same action
 * SubscriptionToggleHandler sends, with the flag fixed to false. It then logs the error at debug
 * level.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Handles subscription retrieval error.
 */
public final class SubscriptionErrorHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;
    public final String cid;

    public SubscriptionErrorHandler(PublicationsHubViewModel viewModel, String str) {
        super(1);
        this.viewModel = viewModel;
        this.cid = str;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable e = (Throwable) o;
        PublicationsHubViewModel.sendAction(this.viewModel, new PublicationsHubViewModel.PublicationsHubAction.OpenProduct(this.cid, false));
        Timber.Forest.d(e);
        return Unit.INSTANCE;
    }
}
