package dalsanor;

import android.app.Dialog;

import fr.n_2;

/**
 * Error step of the key check. It hides the progress dialog and drops the throwable.
 */
public final class DismissDialogOnError extends tr.l implements sr.l<Throwable, n_2> {
    public final DalsaNorFragment fragment;

    public DismissDialogOnError(DalsaNorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public n_2 invoke(Throwable throwable) {
        Dialog dialog = this.fragment.progressDialog2;
        dialog.dismiss();
        return n_2.a;
    }
}
