package mapping;

import app.search2.HistoryItem;
import app.search2.SearchAdapter;
import app.search2.SearchFilter;
import app.search2.ValueHolder;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Puts locally found results into the search state of a search filter. Kind 1: the list is the
 * local search history matching the query.
 */
public final class LocalResultsMapper implements Function<List<HistoryItem>, SearchAdapter.SearchResultsState> {
    public final SearchFilter<?> filter;
    public final int kind;

    public LocalResultsMapper(SearchFilter<?> filter, int kind) {
        this.filter = filter;
        this.kind = kind;
    }

    @Override
    public final SearchAdapter.SearchResultsState apply(List<HistoryItem> results) {
        SearchAdapter.SearchResultsState state = StateOf.state(filter);
        if (kind == 1) {
            state.value.history = results;
            return state;
        }
        throw new IllegalArgumentException("LocalResultsMapper: unknown kind " + kind);
    }

    /** The filter's current state, or a fresh one when it keeps none. */
    static final class StateOf {
        static SearchAdapter.SearchResultsState state(SearchFilter<?> filter) {
            ValueHolder current = filter.currentState();
            return current instanceof SearchAdapter.SearchResultsState
                    ? (SearchAdapter.SearchResultsState) current : new SearchAdapter.SearchResultsState();
        }
    }
}
