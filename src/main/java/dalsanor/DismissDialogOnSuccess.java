/*
 * Success callback for checker.fetchService in AuthKeyHandler: it ignores the returned Service and
 * only dismisses the fragment's progress dialog.
 */
package dalsanor;

import android.app.Dialog;

import com.evsanor.dravino.android.core.Service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogOnSuccess extends Lambda<Unit> implements Function1<Service, Unit> {
    public final DalsaNorFragment fragment;

    public DismissDialogOnSuccess(DalsaNorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Service service) {
        Dialog dialog = this.fragment.progressDialog2;
        // The dialog field is read at call time, so it must already have been built in
        // onViewCreated.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
