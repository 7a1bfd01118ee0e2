/*
 * Shows or hides the publication details content from a Boolean flag and, when the flag is true,
 * starts the view model's initial load.
 */
package app.publications;

import app.publications3.PublicationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlagChangeHandler extends Lambda implements Function1 {
    public final PublicationDetailsFragment owner;

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        PublicationDetailsFragment publicationDetailsFragment = this.owner;
        // A null flag fails here with a NullPointerException before any UI change.
        Intrinsics.checkNotNull(bool);
        // Content visibility is applied first, for both true and false; false stops after this and
        // loads nothing.
        publicationDetailsFragment.showContent(bool.booleanValue());
        if (bool.booleanValue()) {
            PublicationViewModel viewModel = this.owner.viewModel;
            if (viewModel != null) {
                viewModel.loadInitial();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public FlagChangeHandler(PublicationDetailsFragment publicationDetailsFragment) {
        super(1);
        this.owner = publicationDetailsFragment;
    }
}
