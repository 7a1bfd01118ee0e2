/*
 * Ties a dialog's cancel event to an RxJava subscription: cancelling the dialog disposes the
 * Disposable passed to the constructor, stopping that work.
 */
package app.loading;

import android.content.DialogInterface;

import io.reactivex.disposables.Disposable;

public final class DisposeOnCancelListener implements DialogInterface.OnCancelListener {
    public final Disposable disposable;

    public DisposeOnCancelListener(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.disposable.dispose();
    }
}
