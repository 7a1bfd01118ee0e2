package app.authorization.collect;

import android.view.View;

import java.util.HashSet;

import app.collections3.CollectionEditDialog;

/**
 * Bookmark deletion row of the collection edit dialog (kind 5, shown when the article is already
 * in collections): saves an empty selection, which removes the article from every collection, as
 * the done button does when nothing is selected.
 */
public final class DeletionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DeletionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CollectionEditDialog dialog = (CollectionEditDialog) this.target;
        dialog.showProgress();
        dialog.loadBookmarks(new HashSet<>());
    }
}
