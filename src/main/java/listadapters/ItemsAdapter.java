package listadapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter whose whole item list is replaced at once. */
public abstract class ItemsAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List items = new ArrayList();

    public void setItems(List items) {
        this.items = items != null ? items : new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
