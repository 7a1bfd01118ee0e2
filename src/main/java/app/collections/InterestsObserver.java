package app.collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.dravino.android.view.expandablerecyclerview.models.ExpandableGroup;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

/**
 * The expandable list of the collections popup. A group holding only its own collection is a plain
 * row; a group of sub-collections ("/news" with "/news/sport", ...) is a header that opens and
 * closes, with its collections as rows below. A tap on a collection row reports it to
 * {@link #selectionListener}; a long press asks for its dialog. {@link #emptyLabel} is the
 * profile id the collections belong to.
 */
public final class InterestsObserver extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Receives the collection picked in the list, with the profile id of the list. */
    public interface CollectionSelectionListener {
        void openCollections(Collection collection, String profileId);

        void showCollectionDialog(Collection collection, String profileId);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COLLECTION = 1;

    public final List<ExpandableGroup<Collection>> groups;
    public final boolean[] expanded;
    public String emptyLabel = "";
    public CollectionSelectionListener selectionListener;

    public InterestsObserver(List<ExpandableGroup<Collection>> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    /** A group is a plain row when it holds just the collection it is named after. */
    private boolean isSingle(ExpandableGroup<Collection> group) {
        return group.getItemCount() == 1 && group.title.equals(group.items.get(0).name);
    }

    private int rowsOf(int groupIndex) {
        ExpandableGroup<Collection> group = this.groups.get(groupIndex);
        if (isSingle(group)) {
            return 1;
        }
        return this.expanded[groupIndex] ? 1 + group.getItemCount() : 1;
    }

    /** {group index, child index or -1 for the group's own row} of a flat position. */
    private int[] locate(int position) {
        int remaining = position;
        for (int i = 0; i < this.groups.size(); i++) {
            int rows = rowsOf(i);
            if (remaining < rows) {
                return new int[]{i, remaining - 1};
            }
            remaining -= rows;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    /** The collection shown at a position, or null for a group header. */
    private Collection collectionAt(int position) {
        int[] location = locate(position);
        ExpandableGroup<Collection> group = this.groups.get(location[0]);
        if (isSingle(group)) {
            return group.items.get(0);
        }
        return location[1] < 0 ? null : group.items.get(location[1]);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < this.groups.size(); i++) {
            count += rowsOf(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return collectionAt(position) == null ? TYPE_HEADER : TYPE_COLLECTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new ExpandableHeaderViewHolder(inflater.inflate(R.layout.menu_list_item_header_light, parent, false));
        }
        return new TitleViewHolder(inflater.inflate(R.layout.menu_list_item_light_noicon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpandableHeaderViewHolder) {
            ExpandableHeaderViewHolder header = (ExpandableHeaderViewHolder) holder;
            int groupIndex = locate(position)[0];
            header.titleView.setText(this.groups.get(groupIndex).title);
            if (this.expanded[groupIndex]) {
                header.expand();
            } else {
                header.collapse();
            }
            header.itemView.setOnClickListener(view -> toggle(groupIndex));
            return;
        }
        TitleViewHolder row = (TitleViewHolder) holder;
        Collection collection = collectionAt(position);
        row.titleView.setText(collection.name);
        String profileId = this.emptyLabel != null ? this.emptyLabel : "";
        row.itemView.setOnClickListener(new CollectionClickListener(this.selectionListener, collection, profileId));
        row.itemView.setOnLongClickListener(view -> {
            if (this.selectionListener != null) {
                this.selectionListener.showCollectionDialog(collection, profileId);
            }
            return true;
        });
    }

    /** Opens or closes a group and updates the rows below its header. */
    public final void toggle(int groupIndex) {
        int start = 0;
        for (int i = 0; i < groupIndex; i++) {
            start += rowsOf(i);
        }
        int children = this.groups.get(groupIndex).getItemCount();
        this.expanded[groupIndex] = !this.expanded[groupIndex];
        notifyItemChanged(start);
        if (this.expanded[groupIndex]) {
            notifyItemRangeInserted(start + 1, children);
        } else {
            notifyItemRangeRemoved(start + 1, children);
        }
    }
}
