package app.search2;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Writes one loaded list into its section of the filter's current search state (a fresh state
 * when the filter keeps none) and passes that state on, so every loader of a query fills the same
 * state.
 */
public final class StateListMapper implements Function<List, SearchAdapter.SearchResultsState> {
    public final SearchFilter<?> filter;
    public final SearchAdapter.SectionType section;

    public StateListMapper(SearchFilter<?> filter, SearchAdapter.SectionType section) {
        this.filter = filter;
        this.section = section;
    }

    @Override
    public final SearchAdapter.SearchResultsState apply(List list) {
        ValueHolder current = filter.currentState();
        SearchAdapter.SearchResultsState state = current instanceof SearchAdapter.SearchResultsState
                ? (SearchAdapter.SearchResultsState) current : new SearchAdapter.SearchResultsState();
        switch (section) {
            case Sources:
                state.value.sources = list;
                break;
            case HotSpots:
                state.value.hotSpots = list;
                break;
            case History:
                state.value.history = list;
                break;
            case Recommendations:
                state.value.recommendations = list;
                break;
        }
        return state;
    }
}
