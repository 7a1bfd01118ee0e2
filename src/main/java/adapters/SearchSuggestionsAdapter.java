/*
 * Maps each search item to one of two row types and builds every row as a padded plain TextView.
 * On bind it sets the row's text and click action by the item's kind, and clicks go to the
 * optional listener field. Items come in through the constructor and are compared by equality for
 * list diffs.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.SearchSuggestionsView;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

import app.catalog4.SearchItem;
import app.ui.HubItemsAdapter;

/**
 * Adapter of the search suggestions grid: section titles (history, trending, story suggestions)
 * and the named suggestions under them. A click on a suggestion, or on the history title ("clear
 * history"), goes to the listener.
 */
public final class SearchSuggestionsAdapter extends HubItemsAdapter<SearchItem, RecyclerView.ViewHolder> {
    /** The row types; a Title row spans the whole grid. */
    public enum ItemType {
        Title,
        Item
    }

    public SearchSuggestionsView.SuggestionClickListener listener;

    public SearchSuggestionsAdapter(List<? extends SearchItem> items) {
        super(new DiffCallback());
        setItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Only SearchHeader items count as titles. The view type is the enum ordinal, so
        // reordering ItemType changes the type numbers.
        return (getItem(position) instanceof SearchItem.SearchHeader ? ItemType.Title : ItemType.Item).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Twelve density-independent pixels turned into pixels: at density 2.0 this gives 24
        // pixels per side, truncated to an int.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // The holder is an empty anonymous subclass because binding reads the TextView straight
        // from itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchItem item = getItem(position);
        TextView view = (TextView) holder.itemView;
        if (item instanceof SearchItem.NamedItem) {
            String name = ((SearchItem.NamedItem) item).getName();
            view.setText(name);
            // History entries were typed by the user; trending and story suggestions are tracked.
            boolean tracked = !(item instanceof SearchItem.HistoryItem);
            // The listener is read at click time, so one set after binding still gets clicks, and
            // while it is null the click does nothing.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSuggestionClicked(name, tracked);
                }
            });
        } else if (item instanceof SearchItem.HistoryHeader) {
            view.setText(R.string.history);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSuggestionsCleared();
                }
            });
        } else {
            // Any other header gets the suggestions title and drops the click listener a recycled
            // row may still carry.
            view.setText(R.string.suggestions);
            view.setOnClickListener((View.OnClickListener) null);
        }
    }

    private static final class DiffCallback extends DiffUtil.ItemCallback<SearchItem> {
        @Override
        public boolean areItemsTheSame(SearchItem oldItem, SearchItem newItem) {
            // Both checks use equals, so a changed item counts as removed and re-added rather than
            // updated in place.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(SearchItem oldItem, SearchItem newItem) {
            return oldItem.equals(newItem);
        }
    }
}
