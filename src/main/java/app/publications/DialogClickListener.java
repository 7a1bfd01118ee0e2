/*
 * One dialog button listener covers two cases, chosen by kind. Kind 0 dismisses the dialog and
 * then turns on the subscription through a PublicationDetailsFragment's view model. Any other kind
 * dismisses the dialog and then runs a Runnable.
 */
package app.publications;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import app.publications3.PublicationViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // 0: target is a PublicationDetailsFragment; otherwise target is a Runnable to run
    public final int kind;

    /**
     * The target is cast on each click according to kind, so a target of the wrong type fails with
     * ClassCastException at click time, not at construction.
     */
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((PublicationDetailsFragment) this.target, "this$0");
                // The dialog is dismissed before the view model is read, so it closes even when
                // the view model is missing and the lines below throw.
                dialogInterface.dismiss();
                PublicationViewModel publicationViewModel = ((PublicationDetailsFragment) this.target).viewModel;
                if (publicationViewModel != null) {
                    publicationViewModel.updateSubscription(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                Runnable runnable = (Runnable) this.target;
                int i3 = BaseCommentsThreadView.DEFAULT_FLAG;
                // Dismissing first means the runnable runs with the dialog already closed.
                dialogInterface.dismiss();
                runnable.run();
                return;
        }
    }
}
