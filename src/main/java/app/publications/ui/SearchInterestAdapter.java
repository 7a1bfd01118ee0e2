/*
 * Holds its own copy of the interests and redraws the whole list when they are replaced. Each bind
 * resets the cell, fills its text, tags it with the interest's hash and registers a pre-draw
 * listener for the image load. The tap handler reads the binder's listener only when the tap
 * happens.
 */
package app.publications.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.InterestsItemBinder;
import com.evsanor.dravino.android.publications.view.SearchResultsInterestCell;

import java.util.ArrayList;
import java.util.List;

import app.catalog3.Interest;
import app.publications.search.SearchInterestPreDrawListener;
import util.DeviceUtils;

/**
 * Adapter of interest cells found by a search: each cell shows the interest's name and
 * description, loads its image once laid out (through the binder) and selects the interest when
 * tapped. In a carousel the cells have a fixed width; in the grid they fill their column.
 */
public final class SearchInterestAdapter extends RecyclerView.Adapter<SearchInterestAdapter.ViewHolder> {
    public final InterestsItemBinder binder;
    public final boolean carousel;
    /**
     * Owned by the adapter: setInterests copies the caller's elements, so later changes to the
     * caller's list show only after another submit.
     */
    private final List<Interest> interests = new ArrayList<>();

    public SearchInterestAdapter(InterestsItemBinder binder, boolean carousel) {
        this.binder = binder;
        this.carousel = carousel;
    }

    /** Replaces the shown interests. */
    public static void submitInterests(SearchInterestAdapter adapter, List<Interest> interests) {
        adapter.setInterests(interests);
    }

    public void setInterests(List<Interest> interests) {
        this.interests.clear();
        this.interests.addAll(interests);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchResultsInterestCell cell = new SearchResultsInterestCell(parent.getContext());
        // In a carousel the width is 140 dp turned into pixels and truncated, for example a
        // density of 2.75 gives 385 px.
        int width = carousel ? (int) (140 * DeviceUtils.density) : ViewGroup.LayoutParams.MATCH_PARENT;
        cell.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Interest interest = interests.get(position);
        SearchResultsInterestCell cell = holder.cell;
        // Holders are recycled, so the previous interest's image is cleared before the new one
        // loads.
        cell.clearImage();
        cell.setName(interest.name);
        // The description view can be null, and then only the name is shown.
        if (cell.getDescription() != null) {
            cell.getDescription().setText(interest.description);
        }
        // The same hash is stored as the cell's tag and handed to the pre-draw listener, so a cell
        // rebound to another interest carries the new value.
        int tag = interest.hashCode();
        cell.setTag(tag);
        cell.getViewTreeObserver().addOnPreDrawListener(new SearchInterestPreDrawListener(cell, tag, binder, interest));
        cell.setOnClickListener(v -> {
            // Read at tap time, not bind time: a listener set after binding is used, and with none
            // set the tap does nothing.
            InterestsItemBinder.InterestsCellCallbacks listener = binder.listener;
            if (listener != null) {
                listener.onItemSelected(interest);
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final SearchResultsInterestCell cell;

        public ViewHolder(SearchResultsInterestCell cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
