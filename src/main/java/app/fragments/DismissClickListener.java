package app.fragments;

import android.content.DialogInterface;

import app.publications.PublicationDetailsFragment;
import app.publications3.PublicationViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Negative button of the publication details dialogs, chosen by kind. Kind 1 ("maybe later" in
 * the auto-download dialog): the target is a PublicationDetailsFragment; the dialog is dismissed
 * and the subscription is left as it is (updateSubscription(false) only flags the screen for an
 * update). Any other kind just dismisses the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final Object target;

    public final int kind;

    public DismissClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 1:
                PublicationDetailsFragment fragment = (PublicationDetailsFragment) target;
                dialogInterface.dismiss();
                PublicationViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.updateSubscription(false);
                return;
            default:
                dialogInterface.dismiss();
        }
    }
}
