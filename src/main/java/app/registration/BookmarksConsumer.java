package app.registration;

import io.reactivex.functions.Action;

import app.collections3.CollectionEditDialog;

/**
 * Completion of saving the article to the chosen collections (kind 1, the collection edit
 * dialog): ends the progress and closes the dialog.
 */
public final class BookmarksConsumer implements Action {
    public final Object target;
    public final int kind;

    public BookmarksConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CollectionEditDialog dialog = (CollectionEditDialog) this.target;
        dialog.hideProgress();
        dialog.close();
    }
}
