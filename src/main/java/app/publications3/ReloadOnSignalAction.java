/*
 * Rebuilds the hub sections of a PublicationsHubViewModel whenever a GiftEvent arrives. The event
 * itself is ignored, and Unit is returned.
 */
package app.publications3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import social.gift.GiftEvent;

public final class ReloadOnSignalAction extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ReloadOnSignalAction(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        onEvent((GiftEvent) obj);
        return Unit.INSTANCE;
    }

    private final void onEvent(GiftEvent obj) {
        this.viewModel.buildHubSections();
    }
}
