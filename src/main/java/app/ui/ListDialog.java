/*
 * Cancelable pop-up list dialog whose rows show string labels and whose clicks report each row's
 * key. Items come either as a SparseArray, keeping its keys, or as a plain array whose indexes
 * become keys. labels holds the display strings in the same order as the keys in items. onCreate
 * builds the adapter from labels and sizes the window to the widest row. showAtView pins the
 * dialog's top-left corner to a view's screen position before showing it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.dialog.BaseDialog;
import com.evsanor.eldoradonewstimes.android.R;

public class ListDialog extends BaseDialog {
    public SparseArray<String> items;
    public String[] labels;
    public ListView listView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Labels must already be filled by a constructor before the dialog is created.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, this.labels);
        this.listView.setAdapter(arrayAdapter);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(this.listView);
        adjustWidthToContent(arrayAdapter);
    }

    public ListDialog(Context context, SparseArray<String> sparseArray) {
        super(context, R.style.ContextDialog);
        initWindow();
        this.listView = new ListView(getContext());
        this.items = sparseArray;
        // Labels follow the SparseArray's key order, so row i matches keyAt(i).
        this.labels = new String[sparseArray.size()];
        for (int i2 = 0; i2 < sparseArray.size(); i2++) {
            this.labels[i2] = sparseArray.valueAt(i2);
        }
    }

    public ListDialog(Context context, String[] strArr) {
        super(context, R.style.ContextDialog);
        initWindow();
        ListView listView2 = new ListView(getContext());
        this.listView = listView2;
        setItems(strArr);
    }

    public final void adjustWidthToContent(ArrayAdapter<String> arrayAdapter) {
        if (getWindow() != null) {
            Window window = getWindow();
            FrameLayout frameLayout = new FrameLayout(getContext());
            int count = arrayAdapter.getCount();
            View view = null;
            int i3 = 0;
            // One row view is reused across positions and measured unconstrained (spec 0), keeping
            // the widest width plus horizontal padding; e.g. rows of 120 and 180 px with 16 px
            // each side give 212.
            for (int i4 = 0; i4 < count; i4++) {
                view = arrayAdapter.getView(i4, view, frameLayout);
                view.measure(0, 0);
                int paddingRight = view.getPaddingRight() + view.getPaddingLeft() + view.getMeasuredWidth();
                if (paddingRight > i3) {
                    i3 = paddingRight;
                }
            }
            // -2 is WRAP_CONTENT, so height follows the rows while width is the widest measured
            // row.
            window.setLayout(i3, -2);
        }
    }

    public final void setItems(String[] strArr) {
        this.items = new SparseArray<>(strArr.length);
        this.labels = new String[strArr.length];
        for (int i2 = 0; i2 < strArr.length; i2++) {
            this.items.put(i2, strArr[i2]);
            this.labels[i2] = strArr[i2];
        }
    }

    public void performItemClick(AdapterView<?> adapterView, View view, int i2, long j, AdapterView.OnItemClickListener onItemClickListener) {
        dismiss();
        // The dialog closes first, then the listener receives the row's key as the id; for a
        // SparseArray with keys 5 and 9, tapping row 1 reports id 9.
        onItemClickListener.onItemClick(adapterView, view, i2, this.items.keyAt(i2));
    }

    public final void setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.listView.setOnItemClickListener(new LibraryController(this, onItemClickListener));
    }

    public final void showAtView(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Gravity 51 is TOP|LEFT, so x and y are taken from the screen's top-left corner.
        attributes.gravity = 51;
        attributes.x = iArr[0];
        attributes.y = iArr[1];
        show();
    }
}
