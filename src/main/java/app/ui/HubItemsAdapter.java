package app.ui;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of hub items: the list is diffed against the previous one with the given callback,
 * so only changed rows are rebound.
 */
public abstract class HubItemsAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    protected HubItemsAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /** Replaces the items; a copy is submitted, so later changes to the list do not leak in. */
    public void setItems(List<? extends T> items) {
        submitList(items == null ? null : new ArrayList<T>(items));
    }
}
