package handlers;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows are bound by one ItemBinder; text updates go to that binder.
 */
public abstract class BinderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final ItemBinder binder;

    public BinderAdapter(ItemBinder binder) {
        this.binder = binder;
    }
}
