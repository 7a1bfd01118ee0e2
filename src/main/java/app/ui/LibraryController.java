package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row click of a ListDialog's list: hands the click to the dialog, which dismisses itself and
 * reports the item's key to the caller's listener.
 */
public final class LibraryController implements AdapterView.OnItemClickListener {
    public final ListDialog dialog;
    public final AdapterView.OnItemClickListener listener;

    public LibraryController(ListDialog dialog, AdapterView.OnItemClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.performItemClick(parent, view, position, id, listener);
    }
}
