package app.loading;

import android.content.DialogInterface;

import hq.b_2;

public final class DisposeOnCancelListener implements DialogInterface.OnCancelListener {
    public final b_2 disposable;

    public DisposeOnCancelListener(b_2 disposable) {
        this.disposable = disposable;
    }

    /**
     * Cancelling the dialog this is attached to calls dispose on the held object.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.disposable.dispose();
    }
}
