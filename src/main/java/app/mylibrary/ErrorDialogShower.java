/*
 * Function callback that receives an error message and shows it in a default alert titled with the
 * error dialog title string.
 */
package app.mylibrary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.DialogNotifications;

import app.di.AppContainerKt;
import eldavel.AccountFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogShower extends Lambda implements Function1 {

    public final AccountFragment fragment;

    @Override
    public final Object invoke(Object o) {
        String message = (String)o;
        FragmentActivity activity = this.fragment.getActivity();
        // A fragment that is not attached to an activity has nothing to host the dialog, so the
        // message is dropped.
        if (activity != null) {
            Fragment fragment = this.fragment;
            DialogNotifications notifications = AppContainerKt.getAppContainer().getDialogNotifications();
            String title = fragment.getString(R.string.error_dialog_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            // A null message throws here, before the alert is built.
            Intrinsics.checkNotNull(message);
            notifications.buildDefaultAlert(activity, title, message).show();
        }
        return Unit.INSTANCE;
    }

    public ErrorDialogShower(AccountFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
