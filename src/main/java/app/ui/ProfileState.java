package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

/**
 * A small popup menu of text entries shown at a view, e.g. the copy / select all / share menu of
 * an article's text.
 */
public final class ProfileState {
    public final ListPopupWindow popup;

    public ProfileState(Context context, String[] items) {
        popup = new ListPopupWindow(context);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        popup.setModal(true);
    }

    public void setItemListener(AdapterView.OnItemClickListener listener) {
        popup.setOnItemClickListener(listener);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    public void show(View anchor) {
        popup.setAnchorView(anchor);
        popup.show();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
