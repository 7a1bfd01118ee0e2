package app.homefeed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceUtils;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of a collection list: one row per collection, showing its name. A row whose
 * collection matches() is shown selected; rows are enabled only while isAllowed() holds (the
 * subclass decides, for example by the signed-in user).
 */
public abstract class ItemFilter extends RecyclerView.Adapter<ItemFilter.RowHolder> {

    public final List<Collection> items;

    public ItemFilter(List list) {
        this.items = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof Collection) {
                    this.items.add((Collection) item);
                }
            }
        }
    }

    /** True when the rows may be used (selected, opened) at all. */
    public abstract boolean isAllowed();

    /** True for the collection that shows as selected. */
    public abstract boolean matches(Collection collection);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = (int) (12 * DeviceUtils.density);
        TextView name = new TextView(context);
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        name.setPadding(padding, padding, padding, padding);
        return new RowHolder(name);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Collection collection = items.get(position);
        holder.nameView.setText(collection.name);
        holder.nameView.setSelected(matches(collection));
        holder.nameView.setEnabled(isAllowed());
    }

    /** One collection row: its name. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public RowHolder(TextView nameView) {
            super(nameView);
            this.nameView = nameView;
        }
    }
}
