/*
 * Types into the search field and waits for the search repository to hold a success. It then
 * checks the query sent to catalog/publications and the titles in the parsed result. The server
 * answer names two cids, but only one of them exists in the local catalog the server rule sets up.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.access.Resource;
import app.publications.SearchFragment;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Search screen / publication search: typed text asks catalog/publications and shows the hits found in the local catalog.
@RunWith(RobolectricTestRunner.class)
public class PublicationSearchTest {

    @Rule
    public Catalog.Server server = new Catalog.Server("aaa", "Alpha Times", "bbb", "Beta Post");

    @Test
    public void typedTextFindsPublications() {
        server.rest("rest/fts/GetRecommendation", "[\"alpha times\"]");
        // The unknown cid has no local title, so it is dropped, and only bbb (Beta Post) remains.
        server.rest("rest/catalog/publications", "{\"items\":[{\"cid\":\"bbb\"},{\"cid\":\"unknown\"}]}");
        SearchFragment search = new SearchFragment();
        Host.show(search);
        // Setting the text alone starts the search; no search action is sent.
        search.getBinding().searchView.getSearchEditText().setText("post");
        assertTrue(Host.await(() -> search.viewModel.searchRepository.repo.resultState.getValue() instanceof Resource.Success));
        // The query holds the typed text, the first page at offset 0, a page size of 18, and
        // ordering by rank descending.
        assertEquals("q=post&offset=0&limit=18&orderBy=rank+desc", server.paths("catalog/publications").get(0).query);
        PublicationsSearchResult result = search.viewModel.searchRepository.repo.resultState.getValue().getData();
        List<String> found = new ArrayList<>();
        for (Publication2 publication : result.getNewspapers().getData()) found.add(publication.title);
        assertEquals(List.of("Beta Post"), found);
    }
}
