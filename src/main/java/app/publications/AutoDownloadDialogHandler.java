/*
 * Shows the auto-download dialog when the observed Boolean is non-null, after clearing the view
 * model's isDownloadAvailable value. The dialog is built on the fragment's activity under an info
 * dialog theme. Its positive button turns the subscription on through DialogClickListener, and its
 * negative button goes to DismissClickListener kind 1.
 */
package app.publications;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.evsanor.eldoradonewstimes.android.R;

import app.fragments.DismissClickListener;
import app.publications3.PublicationViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AutoDownloadDialogHandler extends Lambda implements Function1 {
    public final PublicationDetailsFragment fragment;

    public AutoDownloadDialogHandler(PublicationDetailsFragment hubFragment) {
        super(1);
        this.fragment = hubFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the null check matters here, so a false value shows the dialog just as true does.
        if (((Boolean) obj) != null) {
            PublicationViewModel publicationViewModel = this.fragment.viewModel;
            if (publicationViewModel != null) {
                // The flag is cleared before the dialog is built, so observers of
                // isDownloadAvailable next see null, which this method ignores.
                publicationViewModel.isDownloadAvailable.setValue(null);
                // The positive button uses DialogClickListener kind 0, so its target must be this
                // PublicationDetailsFragment.
                new AlertDialog.Builder(new ContextThemeWrapper(this.fragment.getActivity(), R.style.Theme_Dravino_Info_Dialog_Alert)).setTitle(R.string.auto_download).setMessage(R.string.new_issues_will_be_automatically_downloaded).setPositiveButton(R.string.include_supplements, new DialogClickListener(this.fragment, 0)).setNegativeButton(R.string.maybe_later, new DismissClickListener(this.fragment, 1)).show();
            } else {
                // A missing view model ends in UninitializedPropertyAccessException, and the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
