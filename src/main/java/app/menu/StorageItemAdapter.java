/*
 * Turns a list of StorageItem entries into rows of three view types: plain entries, headers
 * (entries with no action, clickListener or tripleAction) and layout entries. Layout entries are
 * inflated from their own layout on every call and bound through StorageItem.bind. Plain and
 * header rows reuse convertView only when its tag matches the layout chosen for the entry. A tap
 * on a non-header row passes the row position to the entry's select.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

/**
 * List adapter of an action menu's entries. Plain entries use itemLayout (icon, title, subtitle);
 * entries with no action use headerLayout; layout entries (type 0) are inflated from their own
 * layout and bound by the entry. A tap on a row picks its entry.
 */
public class StorageItemAdapter extends BaseAdapter {
    public final Context context;
    public final List<StorageItem> items;
    public int itemLayout = R.layout.menu_list_item_light;
    public int headerLayout = R.layout.menu_list_item_header_light;

    public StorageItemAdapter(Context context, List<StorageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StorageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a plain row, 1 a header and 2 a layout entry, so getItemViewType must stay
        // within 0..2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        StorageItem item = getItem(position);
        // The layout check comes before the header check, so a layout entry with no action is
        // still type 2.
        if (item.type == StorageItem.TYPE_LAYOUT) {
            return 2;
        }
        return isHeader(item) ? 1 : 0;
    }

    private static boolean isHeader(StorageItem item) {
        // An entry built only with a Triple is not a header, because tripleAction counts as an
        // action.
        return item.action == null && item.clickListener == null && item.tripleAction == null;
    }

    @Override
    public boolean isEnabled(int position) {
        StorageItem item = getItem(position);
        return item.enabled && !isHeader(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StorageItem item = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (item.type == StorageItem.TYPE_LAYOUT) {
            // layoutRes wins, and layoutId is used only when layoutRes is 0.
            int layout = item.layoutRes != 0 ? item.layoutRes : item.layoutId;
            // Layout entries never reuse convertView; each call inflates a new view and binds it
            // again.
            View view = inflater.inflate(layout, parent, false);
            item.bind(view);
            return view;
        }
        boolean header = isHeader(item);
        int layout = item.layoutResId != 0 ? item.layoutResId : (header ? headerLayout : itemLayout);
        View view = convertView;
        // The tag holds the layout id the view was inflated from. A recycled view from another
        // layout, or one with no Integer tag such as a layout entry's view, is replaced.
        if (view == null || !(view.getTag() instanceof Integer) || (Integer) view.getTag() != layout) {
            view = inflater.inflate(layout, parent, false);
            view.setTag(layout);
        }
        // A hidden entry keeps its position; GONE only collapses its row.
        view.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        TextView title = view.findViewById(R.id.title);
        if (title != null) {
            title.setText(item.text);
            title.setEnabled(item.enabled);
        }
        TextView subtitle = view.findViewById(R.id.subtitle);
        if (subtitle != null) {
            subtitle.setText(item.subtitle);
            // A null or empty subtitle hides the subtitle view.
            subtitle.setVisibility(item.subtitle == null || item.subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        }
        ImageView icon = view.findViewById(R.id.icon);
        if (icon != null) {
            // An iconRes of 0 means the entry has no icon.
            if (item.iconRes != 0) {
                icon.setImageResource(item.iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        // The activated state shows a checked entry.
        view.setActivated(item.checked);
        view.setEnabled(item.enabled);
        if (header) {
            // Clearing the listener matters because a recycled view from a plain row still carries
            // that row's RowClick.
            view.setOnClickListener(null);
            view.setClickable(false);
        } else {
            view.setOnClickListener(new RowClick(item, position));
        }
        return view;
    }

    /** Picks the row's entry. */
    static final class RowClick implements View.OnClickListener {
        final StorageItem item;
        final int position;

        RowClick(StorageItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // select does nothing for a disabled entry.
            item.select(position);
        }
    }
}
