/*
 * Error callback for checker.fetchService in AuthKeyHandler: whatever the failure, it dismisses
 * the fragment's progress dialog.
 */
package dalsanor;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogOnError extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final DalsaNorFragment fragment;

    public DismissDialogOnError(DalsaNorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        Dialog dialog = this.fragment.progressDialog2;
        // The dialog field is read at call time, so onViewCreated must already have created it.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
