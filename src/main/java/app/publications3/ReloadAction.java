/*
 * Rebuilds the hub sections of a PublicationsHubViewModel on each ReloadEvent. The event's content
 * is not read, and invoke returns Unit.
 */
package app.publications3;

import app.events.ReloadEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ReloadAction(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        onEvent((ReloadEvent) obj);
        return Unit.INSTANCE;
    }

    private final void onEvent(ReloadEvent obj) {
        this.viewModel.buildHubSections();
    }
}
