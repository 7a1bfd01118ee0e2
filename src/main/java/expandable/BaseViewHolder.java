package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a child row of an expandable list. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
