/*
 * Shows an error message from the details view model as an alert dialog. A non-null message is
 * first cleared in the view model and then, if the fragment is still attached to an activity,
 * shown under the error dialog title through the app's core dialog service.
 */
package app.publications;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.di.AppContainer;
import app.publications3.PublicationViewModel;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.DialogNotifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final PublicationDetailsFragment fragment;

    @Override
    public final Unit invoke(String message) {
        if (message != null) {
            PublicationViewModel bookDetailsViewModel = this.fragment.viewModel;
            // Setting the message to null consumes it, so a later read of that value gets null,
            // which the check above ignores; the message is cleared even when no dialog can be
            // shown.
            bookDetailsViewModel.message.setValue(null);
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                Fragment detailsFragment = this.fragment;
                DialogNotifications dialogNotifications = AppContainer.getExistingInstance().getCoreService();
                String title = detailsFragment.getString(R.string.error_dialog_title);
                dialogNotifications.buildDefaultAlert(activity, title, message).show();
            }
        }
        return Unit.INSTANCE;
    }

    public ErrorDialogHandler(PublicationDetailsFragment publicationDetailsFragment) {
        super(1);
        this.fragment = publicationDetailsFragment;
    }
}
