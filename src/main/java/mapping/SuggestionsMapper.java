package mapping;

import app.catalog6.SearchApi;
import app.search2.SearchAdapter;
import app.search2.SearchFilter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

import suggestions.SearchItem;

/**
 * Puts local suggestions into the search state of a search filter. Kind 1: the suggestion terms
 * from the local index become the recommendations shown.
 */
public final class SuggestionsMapper implements Function<List<SearchItem.SuggestionItem>, SearchAdapter.SearchResultsState> {
    public final SearchFilter<?> filter;
    public final int kind;

    public SuggestionsMapper(SearchFilter<?> filter, int kind) {
        this.filter = filter;
        this.kind = kind;
    }

    @Override
    public final SearchAdapter.SearchResultsState apply(List<SearchItem.SuggestionItem> suggestions) {
        SearchAdapter.SearchResultsState state = LocalResultsMapper.StateOf.state(filter);
        if (kind == 1) {
            state.value.recommendations = toRecommendations(suggestions);
            return state;
        }
        throw new IllegalArgumentException("SuggestionsMapper: unknown kind " + kind);
    }

    /** Each local suggestion term as a recommendation; a null list gives an empty one. */
    public static List<SearchApi.SearchSuggestion> toRecommendations(List<SearchItem.SuggestionItem> suggestions) {
        List<SearchApi.SearchSuggestion> recommendations = new ArrayList<>();
        if (suggestions != null) {
            for (SearchItem.SuggestionItem suggestion : suggestions) {
                recommendations.add(new SearchApi.SearchSuggestion(suggestion.term));
            }
        }
        return recommendations;
    }
}
