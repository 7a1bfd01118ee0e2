/*
 * Builds and shows an alert dialog from an ErrorEvent's title, message and two actions. Nothing is
 * shown when the activity is null or finishing. Cancelling the dialog runs the negative action's
 * callback, as the negative button does.
 */
package app.access;

import android.app.Activity;
import android.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogsKt {
    public static final void showAlert(ErrorEvent errorEvent, Activity activity) {
        Intrinsics.checkNotNullParameter(errorEvent, "<this>");
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity).setTitle(errorEvent.title).setMessage(errorEvent.message).setPositiveButton(errorEvent.positiveAction.name, new DialogClickListener2(errorEvent, 0)).setNegativeButton(errorEvent.negativeAction.name, new ShowDialogClickListener(errorEvent)).setOnCancelListener(new ShowDialogCancelListener(errorEvent)).show();
        }
    }
}
