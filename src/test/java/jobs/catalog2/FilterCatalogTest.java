package jobs.catalog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.catalog4.CatalogRegistry;
import app.publications.LocalStoreFragment;
import app.publications.PublicationsHubFragment;

import com.evsanor.dravino.android.core.catalog.CatalogUpdater;

import filterbuttons.FilterItem;
import filterbuttons.FilterItemsCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


// Filter catalog: the catalog hub offers filter buttons per publication type and country of the local catalog, with their counts.
@RunWith(RobolectricTestRunner.class)
public class FilterCatalogTest {

    @Rule
    public Shop.Server server = new Shop.Server("ab12", "Alpha Times", "cd34", "Beta Post");
    private Shop.Host host;

    @Before
    public void setUp() {
        jobs.catalog.Catalog.addTitle(server.service, "ef56", "Gamma Monthly", 1);
        Shop.setCountry(server.service, "ab12", "us");
        Shop.setCountry(server.service, "ef56", "de");
        server.xml("get-latest-issue-info", "<response><error-code>0</error-code></response>");
    }

    @After
    public void tearDown() {
        if (host != null) host.close();
        // The app keeps the built filter buttons in a static cache: later tests start without them.
        FilterItemsCache cache = FilterItemsCache.getInstance();
        cache.itemsCache.trimToSize(-1);
        cache.publicationsCache.trimToSize(-1);
    }

    @Test
    public void hubOffersTypeAndCountryFilters() {
        LocalStoreFragment store = new LocalStoreFragment();
        host = Shop.show(store);
        PublicationsHubFragment hub = (PublicationsHubFragment) store.getChildFragmentManager().getFragments().get(0);
        // The hub builds its filters when the service's catalog has been refreshed.
        CatalogUpdater catalog = CatalogRegistry.getOrCreateCatalog(server.service, false);
        catalog.checkForUpdates(true);
        assertTrue(Shop.await(() -> hub.viewModel.filterData.getValue() != null && !catalog.isRunning()));
        List<String> buttons = new ArrayList<>();
        for (FilterItem item : hub.viewModel.filterData.getValue().topLevelFilters) {
            if (item.filter.publicationType != null || item.filter.country != null) buttons.add(item.label + ":" + item.counter);
        }
        // Types by name, then the device's country (Robolectric: US) with the titles of that country.
        assertEquals(List.of("Magazines:1", "Newspapers:2", "United States:1"), buttons);
    }
}
