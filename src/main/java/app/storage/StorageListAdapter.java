/*
 * ListView adapter that shows storage items as checkable rows. Each row shows a title with a check
 * mark, a count line and an enabled state. The item list starts empty and is replaced as a whole
 * through the public field. Rows are recycled through convertView, so every call sets all of a
 * row's visible state again.
 */
package app.storage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

import storageui.StorageItem;

public final class StorageListAdapter extends BaseAdapter {

    public final Context context;
    public List<? extends StorageItem> items;

    public StorageListAdapter(Context context) {
        this.context = context;
        // An empty list makes getCount return 0 until items are assigned, so the list shows no
        // rows at first.
        this.items = kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = view;
        View itemView = convertView;
        // Inflates only when no recycled row is supplied; a recycled row is fully overwritten
        // below.
        if (convertView == null) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.storage_list_item, viewGroup, false);
        }
        StorageItem item = getItem(position);
        // Disabled rows also need the list's isEnabled handling to block clicks; this sets only
        // the view state.
        itemView.setEnabled(item.enabled);
        CheckedTextView textView = (CheckedTextView) itemView.findViewById(R.id.title);
        CheckedTextView checkedTextView = textView;
        checkedTextView.setChecked(item.selected);
        checkedTextView.setText(item.title);
        ((TextView) itemView.findViewById(R.id.count)).setText(item.description);
        return itemView;
    }

    @Override
    public final StorageItem getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so ids shift whenever the item list changes.
        return i;
    }
}
