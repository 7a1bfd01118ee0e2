package app.authorization.collect;

import android.view.View;

import app.collections3.CollectionEditDialog;

/**
 * Back button of the collection edit dialog (kind 4): from the create form it returns to the
 * bookmark list; from the list it closes the dialog.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CollectionEditDialog dialog = (CollectionEditDialog) this.target;
        if (dialog.createLabelView != null && dialog.createLabelView.getVisibility() == View.VISIBLE) {
            dialog.showBookmarks();
        } else {
            dialog.close();
        }
    }
}
