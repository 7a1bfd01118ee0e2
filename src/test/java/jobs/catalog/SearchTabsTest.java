/*
 * Hosts the search screen inside the router activity from InterestSearchTest. It checks that the
 * pager and tab strip agree and that a typed query ends up as publication rows on the Publications
 * page. The pages of a ViewPager2 live in an inner RecyclerView, so the await lambda walks its
 * children on each poll. It finds the publications view, reads its adapter's current list, and
 * rebuilds shown from scratch each time.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.publications.SearchFragment;

import app.publications.ui.SearchResultsAdapter;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.publications.view.SearchResultsPublicationsView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;

// Search screen as Main hosts it (inside a RouterFragment of a RouterFragmentProvider): the result tabs show and a typed query's publications reach the Publications tab.
@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest {

    @Rule public AppState state = new AppState();
    @Rule public Catalog.Server server = new Catalog.Server("aaa", "Alpha Times", "bbb", "Beta Post");

    @Test
    public void typedQueryReachesPublicationsTab() {
        // An empty recommendation answer keeps suggestions from adding anything while the text
        // changes.
        server.rest("rest/fts/GetRecommendation", "[]");
        server.rest("rest/catalog/publications", "{\"items\":[{\"cid\":\"bbb\"}]}");
        InterestSearchTest.RouterHost host = Robolectric.buildActivity(InterestSearchTest.RouterHost.class).setup().get();
        SearchFragment search = new SearchFragment();
        RouterFragment.openFragment$default(host.router, search, null, null, 4, null);
        // The tabs and pager are read only after the screen has resumed.
        assertTrue(Host.await(() -> search.isResumed()));
        SearchPagerAdapter tabs = (SearchPagerAdapter) search.getBinding().pager.getAdapter();
        // Every pager page must have its own tab.
        assertEquals(tabs.getItemCount(), search.getBinding().tabs.getTabCount());
        assertTrue(tabs.getTabTypes().contains(SearchPagerAdapter.SearchSection.Publications));

        search.getBinding().searchView.getSearchEditText().setText("post");
        List<String> shown = new ArrayList<>();
        assertTrue(Host.await(() -> {
            shown.clear();
            // Only pages currently attached to the inner RecyclerView are seen, so the
            // publications page must be among its bound children.
            RecyclerView pages = (RecyclerView) search.getBinding().pager.getChildAt(0);
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i) instanceof SearchResultsPublicationsView) {
                    SearchResultsAdapter list = (SearchResultsAdapter) ((SearchResultsPublicationsView) pages.getChildAt(i)).itemsRecycler.getAdapter();
                    for (Object item : list.getCurrentList()) {
                        // Only publication rows count, and each one contributes the title of its
                        // first item.
                        if (item instanceof HubItemView.Publication) shown.add(((HubItemView.Publication) item).getItems().get(0).getNewspaper().title);
                    }
                }
            }
            // shown is cleared on every poll so that titles are not counted twice. The first
            // non-empty result ends the wait, and the assertion below then requires exactly Beta
            // Post.
            return !shown.isEmpty();
        }));
        assertEquals(List.of("Beta Post"), shown);
    }
}
