/*
 * Reacts to a nullable Boolean for the publications hub fragment by resetting the view model's
 * banners flag.
 */
package app.publications;

import app.publications3.PublicationsHubViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorStateHandler extends Lambda implements Function1 {
    public final PublicationsHubFragment owner;

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // A cleared state restores the flag from the current location permission.
        if (bool == null) {
            PublicationsHubViewModel viewModel = this.owner.viewModel;
            if (viewModel != null) {
                viewModel.bannersEnabled.setValue(this.owner.hasLocationPermission());
            } else {
                // Throws UninitializedPropertyAccessException naming "viewModel" when the
                // fragment's view model is not set; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        // True and false inputs come straight here and leave bannersEnabled unchanged.
        return Unit.INSTANCE;
    }

    public ErrorStateHandler(PublicationsHubFragment publicationsHubFragment) {
        super(1);
        this.owner = publicationsHubFragment;
    }
}
