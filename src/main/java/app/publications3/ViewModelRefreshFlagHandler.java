/*
 * Kotlin one-argument function that ignores the received flag and calls buildHubSections on the
 * hub view model, so every flag value, true or false, triggers a full rebuild.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Rebuilds the hub sections when a flag is received.
 */
public final class ViewModelRefreshFlagHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ViewModelRefreshFlagHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        this.viewModel.buildHubSections();
        return Unit.INSTANCE;
    }
}
