/*
 * Adapter base that calls bindAction on each recycled holder that is a BaseViewHolder before the
 * default recycling step; other holders go straight to the default step.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclableViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    @Override
    public void onViewRecycled(VH holder) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindAction();
        }
        super.onViewRecycled(holder);
    }
}
