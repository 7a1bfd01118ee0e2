package dalsanor;

import android.app.Dialog;

import com.evsanor.dravino.android.core.Service;

import fr.n_2;

/**
 * Success step of the key check. It hides the progress dialog and ignores the Service value.
 */
public final class DismissDialogOnSuccess extends tr.l implements sr.l<Service, n_2> {
    public final DalsaNorFragment fragment;

    public DismissDialogOnSuccess(DalsaNorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public n_2 invoke(Service service) {
        Dialog dialog = this.fragment.progressDialog2;
        dialog.dismiss();
        return n_2.a;
    }
}
