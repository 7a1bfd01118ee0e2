/*
 * Casts its argument to a RegionSelection and sends the hub view model an OpenFreeTrial action
 * built from the selection's first and second values, in that order. A null argument throws when
 * its fields are read.
 */
package app.publications3;

import app.regions.RegionSelection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Opens the free trial for the received selection.
 */
public final class RegionSelectionHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public RegionSelectionHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        RegionSelection it = (RegionSelection) o;
        PublicationsHubViewModel.sendAction(this.viewModel, new PublicationsHubViewModel.PublicationsHubAction.OpenFreeTrial(it.first, it.second));
        return Unit.INSTANCE;
    }
}
