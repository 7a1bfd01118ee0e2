/*
 * Shows the local store screen and takes its first child fragment as the publications hub. It then
 * polls until the hub's sections list exactly the service's two cids. The shown helper reads the
 * view model's success data rather than the views. It does so only once the recycler has an
 * adapter with rows, so a set is compared only after something is displayed.
 */
package jobs.catalog;

import static org.junit.Assert.assertTrue;

import app.access.Resource;
import app.publications.LocalStoreFragment;
import app.publications.PublicationsHubFragment;

import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;

// Publications hub: the catalog tab shows the titles of the current service in its sections.
@RunWith(RobolectricTestRunner.class)
public class PublicationsHubTest {

    @Rule public AppState state = new AppState();

    @Rule
    public Catalog.Server server = new Catalog.Server("aaa", "Alpha Times", "bbb", "Beta Post");

    @Test
    public void hubListsTheServiceTitles() {
        LocalStoreFragment store = new LocalStoreFragment();
        Host.show(store);
        PublicationsHubFragment hub = (PublicationsHubFragment) store.getChildFragmentManager().getFragments().get(0);
        // The hub may show a first result before the catalog's titles have loaded; it is rebuilt then.
        assertTrue(Host.await(() -> shown(hub).equals(Set.of("aaa", "bbb"))));
    }

    private static Set<String> shown(PublicationsHubFragment hub) {
        Set<String> shown = new TreeSet<>();
        // Anything short of a success with at least one displayed row gives an empty set, which
        // keeps the await polling.
        if (!(hub.viewModel.resultState.getValue() instanceof Resource.Success)
                || hub.recyclerView.getAdapter() == null || hub.recyclerView.getAdapter().getItemCount() == 0) {
            return shown;
        }
        // Rows other than publication sections are skipped, and every item of a section is cast to
        // a newspaper item.
        for (Object row : (List<?>) ((Resource.Success<?>) hub.viewModel.resultState.getValue()).data) {
            if (row instanceof HubItemView.PublicationsSection) {
                for (Object item : ((HubItemView<?>) row).getItems()) {
                    // The TreeSet collapses duplicates, so a title listed in two sections counts
                    // once.
                    shown.add(((HubItem.Newspaper) item).getNewspaper().cid);
                }
            }
        }
        return shown;
    }
}
