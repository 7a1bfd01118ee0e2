package delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row type of a delegating list adapter: it claims positions of the item list, creates the
 * row's view holder and binds it.
 */
public interface ListDelegate<T> {
    /** True when the item at position is a row of this delegate. */
    boolean isViewType(T items, int position);

    void bindViewHolder(T items, int position, RecyclerView.ViewHolder holder);

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
}
