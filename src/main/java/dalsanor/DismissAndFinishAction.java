/*
 * Final success step of the Auth0 sign-in: closes the progress dialog and finishes the login
 * fragment. The emitted Service is cast but otherwise ignored, and Unit is returned to meet the
 * Kotlin function contract.
 */
package dalsanor;

import android.app.AlertDialog;

import com.evsanor.dravino.android.core.Service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissAndFinishAction extends Lambda implements Function1 {
    public final AlertDialog dialog;
    public final Auth0LoginFragment fragment;

    public DismissAndFinishAction(AlertDialog dialog, Auth0LoginFragment fragment) {
        super(1);
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item) {
        Service service = (Service)item;
        this.dialog.dismiss();
        this.fragment.finish();
        return Unit.INSTANCE;
    }
}
