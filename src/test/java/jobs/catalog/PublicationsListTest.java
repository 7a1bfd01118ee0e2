/*
 * Builds the filtered list screen through AppScreenFactory with the all-titles filter and checks
 * it against the two titles of the server rule. One test reads the view model's search result. The
 * other watches the recycler adapter while the layout mode switches to list and back to grid.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.access.Resource;
import app.di.AppContainer;
import app.menu.AppScreenFactory;
import app.publications.PublicationsListFragment;
import app.publications3.SearchResultState;

import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;

import filterbuttons.LayoutMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Filtered publication list: the list screen for a filter shows the matching titles of the local catalog.
@RunWith(RobolectricTestRunner.class)
public class PublicationsListTest {

    @Rule
    public Catalog.Server server = new Catalog.Server("bbb", "Beta Post", "aaa", "Alpha Times");

    @Test
    public void listShowsTitlesOfTheFilter() {
        AppContainer app = AppContainer.getExistingInstance();
        // The cast fails the test if the factory returns another screen type for the all filter
        // with these three flags.
        PublicationsListFragment list = (PublicationsListFragment) new AppScreenFactory(app.getAppConfiguration(),
                app.getClientConfigRepository()).createHubScreen(NewspaperFilterFactory.createAllFilter(), false, true, false);
        Host.show(list);
        assertTrue(Host.await(() -> list.viewModel.getSearchResult().getValue() instanceof Resource.Success));
        SearchResultState state = (SearchResultState) ((Resource.Success<?>) list.viewModel.getSearchResult().getValue()).data;
        List<String> shown = new ArrayList<>();
        // Each row is read through its first item only, so every row is expected to hold one
        // newspaper.
        for (HubItemView<?> row : state.newspapers) {
            shown.add(((HubItem.Newspaper) row.firstItem()).getNewspaper().title);
        }
        assertEquals(List.of("Alpha Times", "Beta Post"), shown);
    }

    @Test
    public void gridAgainAfterListKeepsTheTitles() {
        AppContainer app = AppContainer.getExistingInstance();
        PublicationsListFragment list = (PublicationsListFragment) new AppScreenFactory(app.getAppConfiguration(),
                app.getClientConfigRepository()).createHubScreen(NewspaperFilterFactory.createAllFilter(), false, true, false);
        Host.show(list);
        // The test waits for two adapter rows, one per title, before switching modes, so the
        // switch starts from a filled list.
        assertTrue(Host.await(() -> list.listView.getItemsRecycler().getAdapter() != null
                && list.listView.getItemsRecycler().getAdapter().getItemCount() == 2));

        list.listView.setMode(LayoutMode.List);
        list.listView.setMode(LayoutMode.Grid);

        // After the round trip to list mode and back, the adapter must again hold both titles.
        assertTrue(Host.await(() -> list.listView.getItemsRecycler().getAdapter().getItemCount() == 2));
    }
}
