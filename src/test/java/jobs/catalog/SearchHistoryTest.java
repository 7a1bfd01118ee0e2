package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.access.Resource;
import app.publications.SearchFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;

// Suggestions & history: clearing the search text shows the user's search history (fts/GetHistory).
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Rule public AppState state = new AppState();

    @Rule
    public Catalog.Server server = new Catalog.Server();

    @Test
    public void clearedTextShowsHistory() {
        server.rest("rest/fts/GetRecommendation", "[]");
        server.rest("rest/catalog/publications", "{\"items\":[]}");
        server.rest("rest/fts/GetHistory", "[{\"Text\":\"alpine news\"},\"weather\"]");
        SearchFragment search = new SearchFragment();
        Host.show(search);
        search.getBinding().searchView.getSearchEditText().setText("al");
        search.getBinding().searchView.getSearchEditText().setText("");
        assertTrue(Host.await(() -> search.viewModel.sectionsLiveData.getValue() instanceof Resource.Success));
        List<?> history = (List<?>) search.viewModel.sectionsLiveData.getValue().getData();
        assertEquals("[alpine news, weather]", history.toString());
        assertEquals("useContentProxy=true&SearchArea=1&pattern=&rowCount=10", server.paths("fts/GetHistory").get(0).query);
    }
}
