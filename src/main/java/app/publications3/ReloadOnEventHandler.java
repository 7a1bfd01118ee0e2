/*
 * Rebuilds the hub sections of a PublicationsHubViewModel on each RefreshEvent, ignoring the
 * event's content. invoke returns Unit.
 */
package app.publications3;

import app.events.RefreshEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadOnEventHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ReloadOnEventHandler(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        onEvent((RefreshEvent) obj);
        return Unit.INSTANCE;
    }

    private final void onEvent(RefreshEvent obj) {
        this.viewModel.buildHubSections();
    }
}
