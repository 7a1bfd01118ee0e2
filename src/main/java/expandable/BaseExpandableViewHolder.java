package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a group header row of an expandable list. The adapter calls {@link #expand()} or
 * {@link #collapse()} when the group opens or closes, so the header can show its state.
 */
public abstract class BaseExpandableViewHolder extends RecyclerView.ViewHolder {
    public BaseExpandableViewHolder(View itemView) {
        super(itemView);
    }

    /** The group was opened. */
    public abstract void expand();

    /** The group was closed. */
    public abstract void collapse();
}
