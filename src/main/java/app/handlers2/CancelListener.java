/*
 * On cancelling the storage error dialog, dismisses it and finishes the owning activity; the
 * isFinishing check stops a repeated cancel from finishing it twice.
 */
package app.handlers2;

import android.content.DialogInterface;

import com.evsanor.dravino.android.NewspaperView;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final NewspaperView.StorageListener owner;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        if (!owner.outer.isFinishing()) {
            dialog.dismiss();
            owner.outer.finish();
        }
    }

    public CancelListener(NewspaperView.StorageListener owner) {
        this.owner = owner;
    }
}
