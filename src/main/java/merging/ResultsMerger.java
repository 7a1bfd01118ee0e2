package merging;

import app.catalog6.SearchApi;
import app.search2.SearchAdapter;

import java.util.List;

import io.reactivex.functions.BiFunction;

import mapping.SuggestionsMapper;
import suggestions.SearchItem;

/**
 * Merges the server's recommendations with the local suggestions into the given search state:
 * the server list wins, and the local terms stand in when it is null or empty.
 */
public final class ResultsMerger implements BiFunction<List<SearchApi.SearchSuggestion>, List<SearchItem.SuggestionItem>, SearchAdapter.SearchResultsState> {
    public final SearchAdapter.SearchResultsState state;

    public ResultsMerger(SearchAdapter.SearchResultsState state) {
        this.state = state;
    }

    @Override
    public final SearchAdapter.SearchResultsState apply(List<SearchApi.SearchSuggestion> recommendations,
                                                        List<SearchItem.SuggestionItem> suggestions) {
        state.value.recommendations = recommendations != null && !recommendations.isEmpty()
                ? recommendations : SuggestionsMapper.toRecommendations(suggestions);
        return state;
    }
}
