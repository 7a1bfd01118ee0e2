/*
 * Delete-button handler for the confirmation dialog: it closes that dialog, then calls
 * deleteCollection again with confirmed true so the delete request actually starts.
 */
package app.collections3;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final CollectionEditDialog owner;
    public final Collection collection;
    public final Runnable onDone;

    public DeleteConfirmListener(CollectionEditDialog owner, Collection collection, Runnable onDone) {
        this.owner = owner;
        this.collection = collection;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.deleteCollection(collection, onDone, true);
    }
}
