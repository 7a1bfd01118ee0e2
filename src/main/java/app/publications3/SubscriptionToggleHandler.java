/*
 * Unboxes the received Boolean and sends the hub view model an OpenProduct action for the stored
 * cid with that flag. SubscriptionErrorHandler sends the same action with false when the lookup
 * fails.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Dispatches an OpenProduct action with the received flag.
 */
public final class SubscriptionToggleHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;
    public final String cid;

    public SubscriptionToggleHandler(PublicationsHubViewModel viewModel, String str) {
        super(1);
        this.viewModel = viewModel;
        this.cid = str;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean bool = (Boolean) o;
        // Unboxing throws NullPointerException when the argument is null.
        boolean hasSubscriptions = bool;
        PublicationsHubViewModel.sendAction(this.viewModel, new PublicationsHubViewModel.PublicationsHubAction.OpenProduct(this.cid, hasSubscriptions));
        return Unit.INSTANCE;
    }
}
