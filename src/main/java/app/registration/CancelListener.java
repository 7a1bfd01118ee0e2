package app.registration;

import android.content.DialogInterface;

import app.activity.LibraryServicePresenter;

/**
 * Cancelling the trial confirmation (back key or outside tap) closes the presenter, as its cancel
 * button does. The kind tells the call sites apart.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public CancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ((LibraryServicePresenter) this.target).close();
    }
}
