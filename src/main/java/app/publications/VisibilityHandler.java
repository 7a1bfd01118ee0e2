/*
 * Consumes a pending refresh request to update the subscribe button area of the publication
 * details screen. When the view model's refreshRequired holds a value, the handler clears it. It
 * then shows or hides the subscribe container from the view model's details, its accessibility and
 * the fragment's home state. The Boolean argument itself is not read.
 */
package app.publications;

import android.view.View;

import app.publications3.PublicationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibilityHandler extends Lambda implements Function1 {
    public final PublicationDetailsFragment owner;

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        PublicationViewModel viewModel = this.owner.viewModel;
        if (viewModel != null) {
            // With no pending request, the call returns without touching the UI.
            if (viewModel.refreshRequired.getValue() != null) {
                PublicationViewModel viewModel2 = this.owner.viewModel;
                if (viewModel2 != null) {
                    // Clearing first makes each request act once; a later call finds null until
                    // something sets the value again.
                    viewModel2.refreshRequired.setValue(null);
                    View subscribeContainer = this.owner.subscribeContainer;
                    // A missing container still clears the request but changes nothing visible.
                    if (subscribeContainer != null) {
                        PublicationViewModel viewModel3 = this.owner.viewModel;
                        if (viewModel3 != null) {
                            PublicationViewModel.PublicationDetails publicationDetails = viewModel3.details;
                            boolean subscribeEnabled = false;
                            if (publicationDetails != null) {
                                subscribeEnabled = publicationDetails.isSubscribeButtonEnabled;
                            }
                            // Visible only when enabled in the details, accessible and not on the home screen.
                            subscribeContainer.setVisibility(subscribeEnabled && viewModel3.isAccessible() && !this.owner.isHome() ? 0 : 8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public VisibilityHandler(PublicationDetailsFragment publicationDetailsFragment) {
        super(1);
        this.owner = publicationDetailsFragment;
    }
}
