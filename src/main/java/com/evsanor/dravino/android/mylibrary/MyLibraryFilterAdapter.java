/*
 * Shows two fixed filter rows, all and downloaded, whose positions equal FILTER_ALL and
 * FILTER_DOWNLOADED. The selected field holds the chosen position and drives the check marks,
 * while popupMode picks the row layout through the view type. A tap on another row updates
 * selected and rebinds every row.
 */
package com.evsanor.dravino.android.mylibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * The filter choices of the library's downloaded filter panel: all items or only the downloaded
 * ones. A tap selects the choice; in popup mode the rows are shown without check marks.
 */
public class MyLibraryFilterAdapter extends RecyclerView.Adapter<MyLibraryFilterAdapter.FilterViewHolder> {

    /** Marker for whoever follows the panel's filter choice. */
    public interface Listener {
    }

    public static final int FILTER_ALL = 0;
    public static final int FILTER_DOWNLOADED = 1;

    /**
     * Indexed by position, so label order must match the FILTER_ constants; getItemCount uses its
     * length.
     */
    private static final int[] LABELS = {R.string.all, R.string.downloaded};

    public final Context context;
    public Listener listener;
    public boolean popupMode;
    public int selected = FILTER_ALL;

    public MyLibraryFilterAdapter(Context context) {
        this.context = context;
    }

    public Listener getFilterListener() {
        return listener;
    }

    public void setFilterListener(Listener listener) {
        this.listener = listener;
    }

    public boolean getPopupMode() {
        return popupMode;
    }

    public void setPopupMode(boolean popupMode) {
        this.popupMode = popupMode;
        // Rebinding all rows is needed because the view type changes, so the rows are recreated
        // with the other layout.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return LABELS.length;
    }

    @Override
    public int getItemViewType(int position) {
        return popupMode ? 1 : 0;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 is a plain TextView without a check mark; the single-choice layout is
        // a CheckedTextView.
        int layout = viewType == 1 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_single_choice;
        return new FilterViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(LABELS[position]);
        // Only single-choice rows show the check, on the row whose position equals selected.
        if (text instanceof CheckedTextView) {
            ((CheckedTextView) text).setChecked(position == selected);
        }
        holder.itemView.setOnClickListener(view -> {
            view.setPressed(true);
            // The position is read at tap time rather than captured at bind time; NO_POSITION
            // during a pending layout is ignored.
            int clicked = holder.getBindingAdapterPosition();
            // Tapping the already selected row changes nothing; otherwise every row is rebound so
            // the old check clears, e.g. selected goes from 0 to 1.
            if (clicked != RecyclerView.NO_POSITION && clicked != selected) {
                selected = clicked;
                notifyDataSetChanged();
            }
        });
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
