package adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: a RecyclerView adapter whose rows are bound by holders of type
 * VH, with a flag for a page load in progress. Subclasses supply the rows, their ids and view
 * types.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** True while the adapter is loading its next page; no second load starts meanwhile. */
    public boolean loadingInProgress;

    protected BaseAdapter() {
        super();
    }
}
