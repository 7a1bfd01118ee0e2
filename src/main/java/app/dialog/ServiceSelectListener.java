/*
 * Receives a tap on a list dialog item, dismisses the dialog and passes the service at the tapped
 * position to the callback.
 */
package app.dialog;

import android.content.DialogInterface;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceSelectListener implements DialogInterface.OnClickListener {
    public final List services;
    public final Function1 callback;

    public ServiceSelectListener(Function1 callback, List services) {
        this.callback = callback;
        this.services = services;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Function1 callback = this.callback;
        List allServices = this.services;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(allServices, "$allServices");
        dialog.dismiss();
        // which is the tapped item index; the list must match the items shown, or get may throw
        // IndexOutOfBoundsException.
        callback.invoke(allServices.get(which));
    }
}
