/*
 * Shows the local store dialog when a true value arrives and the user settings still allow the
 * "DESTINATION_SCREEN_LOCAL_STORE" screen.
 */
package app.publications;

import app.di.AppContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import localstore.LocalStoreDialog;

public final class LocalStoreDialogHandler extends Lambda implements Function1 {
    public final PublicationsHubFragment owner;

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null value throws NullPointerException here.
        Intrinsics.checkNotNull(bool);
        // The settings lookup runs only for true, because && stops at a false flag; the same key
        // is reused as the dialog's tag.
        if (bool.booleanValue() && AppContainer.getExistingInstance().getUserSettings().shouldShowDestinationScreen("DESTINATION_SCREEN_LOCAL_STORE")) {
            LocalStoreDialog localStoreDialog = new LocalStoreDialog(this.owner.getSafeContext());
            localStoreDialog.show(this.owner.getDialogRouter(), "DESTINATION_SCREEN_LOCAL_STORE");
        }
        return Unit.INSTANCE;
    }

    public LocalStoreDialogHandler(PublicationsHubFragment publicationsHubFragment) {
        super(1);
        this.owner = publicationsHubFragment;
    }
}
