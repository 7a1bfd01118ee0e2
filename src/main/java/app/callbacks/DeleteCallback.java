package app.callbacks;

import app.collections3.CollectionEditDialog;

/**
 * Runs once a collection has been deleted. Kind 5 belongs to the collection edit dialog: the
 * deleted collection's form is left and the bookmark list shows again.
 */
public final class DeleteCallback implements Runnable {
    public final Object owner;
    public final int kind;

    public DeleteCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                ((CollectionEditDialog) this.owner).showBookmarks();
                // The rows are drawn again from the list the deletion left: DeleteCollectionCallback
                // tells the removal at the collection's position, one more than its row here.
                ((CollectionEditDialog) this.owner).adapter.notifyDataSetChanged();
                return;
        }
    }
}
