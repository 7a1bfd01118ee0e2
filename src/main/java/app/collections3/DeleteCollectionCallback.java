/*
 * Success handler for a confirmed collection delete: it hides the dialog's progress, removes the
 * collection from the list adapter, renumbers the rest, and runs onDone when one was given.
 */
package app.collections3;

import app.homefeed.CollectionsAdapter;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

public final class DeleteCollectionCallback implements io.reactivex.functions.Consumer {

    public final CollectionEditDialog owner;
    public final Collection collection;
    public final Runnable onDone;

    public DeleteCollectionCallback(CollectionEditDialog owner, Collection collection, Runnable onDone) {
        this.owner = owner;
        this.collection = collection;
        this.onDone = onDone;
    }

    @Override
    public final void accept(Object obj) {
        int position;

        CollectionEditDialog owner = this.owner;
        Collection collection = this.collection;
        Runnable onDone = this.onDone;

        owner.hideProgress();

        CollectionsAdapter adapter = (CollectionsAdapter) owner.collectionList.getAdapter();

        adapter.collections.remove(collection);
        // Numbering restarts after the header slot, at 2 with a header and at 1 without; e.g. with
        // a header, removing B from A=2, B=3, C=4 leaves A=2, C=3 and notifies position 3.
        int i = adapter.hasHeader ? 1 : 0;
        position = i + 1;
        for (Collection collection2 : adapter.collections) {
            collection2.position = position;
            position++;
        }
        // The removed collection still holds its old position, because the loop only renumbered
        // the remaining items.
        adapter.notifyItemRemoved(collection.position);

        if (onDone != null) {
            onDone.run();
        }
    }
}
