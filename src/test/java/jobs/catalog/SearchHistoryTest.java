package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import app.access.Resource;
import app.catalog6.SearchApi;
import app.publications.SearchFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;

// Suggestions & history: the search screen opens with the user's search history (fts/GetHistory),
// and the typed text's suggestions (fts/GetRecommendation) join it in the suggestions list, shown until the text is searched.
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Rule public AppState state = new AppState();

    @Rule
    public Catalog.Server server = new Catalog.Server();

    @Test
    public void historyShowsAtOpenAndSuggestionsJoinAsYouTypeUntilSearched() {
        server.rest("rest/fts/GetRecommendation", "[\"alpine news\"]");
        server.rest("rest/catalog/publications", "{\"items\":[]}");
        server.rest("rest/fts/GetHistory", "[{\"Text\":\"alpine news\"},\"weather\"]");
        SearchFragment search = new SearchFragment();
        Host.show(search);
        assertTrue(Host.await(() -> search.viewModel.suggestions.getValue() instanceof Resource.Success
                && !search.viewModel.suggestions.getValue().getData().isEmpty()));
        assertEquals("useContentProxy=true&SearchArea=1&pattern=&rowCount=10", server.paths("fts/GetHistory").get(0).query);
        List<?> items = search.viewModel.suggestions.getValue().getData();
        assertEquals("[HistoryItem(name=alpine news), HistoryItem(name=weather)]", items.subList(1, 3).toString());
        search.getBinding().searchView.getSearchEditText().setText("al");
        assertTrue(Host.await(() -> search.viewModel.suggestions.getValue().getData().size() == 5));
        assertEquals("StorySuggestionItem(name=alpine news)", search.viewModel.suggestions.getValue().getData().get(4).toString());
        // The suggestions list shows while the typed text is not searched yet; the search action shows the results.
        assertTrue(search.getBinding().suggestionsView.isShown() && !search.getBinding().viewPager.isShown());
        search.getBinding().searchView.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.await(() -> search.getBinding().viewPager.isShown() && !search.getBinding().suggestionsView.isShown()));
    }

    @Test
    public void retriedSuggestionsRequestIsSentAsBuilt() {
        // No reply (404): the request fails, and its retry goes out with the same headers.
        SearchApi.getRecommendations("al", 8).retry(1).onErrorReturnItem(List.of()).blockingGet();
        List<testserver.LocalServer.Request> sent = server.paths("fts/GetRecommendation");
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).headers.containsKey("Accept-language"));
        assertEquals(sent.get(0).headers.get("Accept-language"), sent.get(1).headers.get("Accept-language"));
    }
}
