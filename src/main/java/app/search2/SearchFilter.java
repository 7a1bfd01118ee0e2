package app.search2;

import android.widget.Filter;

import io.reactivex.Observable;

/**
 * Performs filtering of results based on the given input.
 * Unlike conventional filters this is used to load data depending on the search request.
 */
public abstract class SearchFilter<T extends ValueHolder> extends Filter {

    public abstract Observable<SearchAdapter.SearchResultsState> loadResults(String query);

    public abstract void bindItem(T searchResultItem);

    /**
     * The state object that results of the current load are written into, or null when the filter
     * keeps none (mappers then start from a fresh state).
     */
    public ValueHolder currentState() {
        return null;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // Results come from loadResults, not from the Filter machinery, so this always throws.
        throw new RuntimeException("Not implemented");
    }

    /**
     * Does nothing, since performFiltering never produces results.
     */
    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
    }
}
