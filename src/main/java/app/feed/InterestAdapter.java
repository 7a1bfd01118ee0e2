/*
 * Lists interests as text cells. Each bind sets the cell's text to the interest name and wires a
 * tap that hands a Tag built from that interest to the owning carousel holder.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;

import app.catalog3.Interest;
import app.issue.Tag;
import ui.feed.ClickHandler;

/**
 * Shows interests as tappable text cells. Diffing uses the carousel's diffCallback, so the item
 * identity rules live there.
 */
public final class InterestAdapter extends ListAdapter<Interest, RecyclerView.ViewHolder> {
    /**
     * The carousel holder that owns this adapter and receives the tap handlers created in
     * onBindViewHolder.
     */
    public final InterestsCarouselViewHolder presenter;

    public static final class InterestViewHolder extends RecyclerView.ViewHolder {
        public InterestViewHolder(View view) {
            super(view);
        }
    }

    public InterestAdapter(InterestsCarouselViewHolder presenter) {
        super(InterestsCarouselViewHolder.Companion.getDiffCallback());
        this.presenter = presenter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Interest item = getItem(position);
        TextView title = (TextView) holder.itemView.findViewById(R.id.homefeed_interest_cell_text);
        title.setText(item.name);
        InterestsCarouselViewHolder interestsCarouselViewHolder = this.presenter;
        int i = item.id;
        // A new handler is set on every bind, so a recycled cell's old listener is replaced and
        // the tap always refers to the interest now at that position. The Tag carries the interest
        // id and name, with 0.0 as its third value.
        title.setOnClickListener(new ClickHandler(interestsCarouselViewHolder, new Tag(i, item.name, 0.0d), 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, as RecyclerView attaches the view itself; viewType is
        // ignored because every cell uses one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_section_interest_cell, parent, false);
        return new InterestViewHolder(view);
    }
}
