/*
 * Closes the owning LibraryServicePresenter once its dialog is dismissed, whichever way the
 * dismissal happens.
 */
package app.activity;

import android.content.DialogInterface;

public final class RetryOnDismissListener implements DialogInterface.OnDismissListener {
    public final LibraryServicePresenter owner;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.close();
    }

    public RetryOnDismissListener(LibraryServicePresenter owner) {
        this.owner = owner;
    }
}
