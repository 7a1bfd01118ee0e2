/*
 * Reloads the publication details view model whenever a ServicePair value arrives; the pair's
 * contents are not read.
 */
package app.publications;

import app.events.ServicePair;
import app.publications3.PublicationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshTriggerHandler extends Lambda implements Function1 {
    public final PublicationDetailsFragment owner;

    @Override
    public final Object invoke(Object obj) {
        ServicePair servicePair = (ServicePair) obj;
        PublicationViewModel viewModel = this.owner.viewModel;
        if (viewModel != null) {
            // Every value, including null, triggers loadInitial, so repeated values reload
            // repeatedly.
            viewModel.loadInitial();
            return Unit.INSTANCE;
        }
        // Reached only without a view model; it throws UninitializedPropertyAccessException naming
        // "viewModel".
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public RefreshTriggerHandler(PublicationDetailsFragment publicationDetailsFragment) {
        super(1);
        this.owner = publicationDetailsFragment;
    }
}
