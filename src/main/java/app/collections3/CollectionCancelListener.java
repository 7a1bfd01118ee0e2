/*
 * Cancel handler for the edit dialog's progress dialog: it only nulls owner.progressDialog, so the
 * next showProgress call builds a new one.
 */
package app.collections3;

import android.content.DialogInterface;

public final class CollectionCancelListener implements DialogInterface.OnCancelListener {

    public final CollectionEditDialog owner;

    public CollectionCancelListener(CollectionEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.progressDialog = null;
    }
}
