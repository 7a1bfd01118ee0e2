package app.collections3;

import android.content.DialogInterface;

import app.homefeed.CollectionsAdapter;

public final class EditDismissListener implements DialogInterface.OnDismissListener {

    public final CollectionEditDialog owner;

    public EditDismissListener(CollectionEditDialog owner) {
        this.owner = owner;
    }

    /**
     * Calls clear() on the dialog's, the adapter's and the holder host's disposables. The adapter and
     * the holder may be null.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.disposables.clear();

        CollectionsAdapter adapter = owner.adapter;
        if (adapter != null) {
            adapter.disposables.clear();

            CollectionsAdapter.Holder h = adapter.holder;
            if (h != null) {
                h.host.disposables.clear();
            }
        }
    }
}
