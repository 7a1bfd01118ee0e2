/*
 * Exercises the shared BundleManager against canned XML. The tests cover the get-bundles catalog
 * with its bundle groups, a bundle newspaper lacking issue dates, the thread on which catalog
 * publications are attached, and the cancel-bundle request body. Each refresh test resets
 * currentService to null before calling refresh so that the container-wide manager reloads. It
 * then polls bundlesState until data arrives. Every refresh also gets an empty
 * get-active-user-bundles answer next to get-bundles.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.catalog.loader.BundleManager;
import app.catalog6.CancelBundleRequest;
import app.di.CoreModule;

/** N: the bundle catalog (XML get-bundles) with its groups, and cancelling a bundle (cancel-bundle). */
@RunWith(RobolectricTestRunner.class)
public class BundlesTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    @Test
    public void bundleCatalogListsTheBundlesAndMarksStandaloneOnes() {
        AccountSupport.signedIn(server, AccountSupport.serviceName());
        // b1 is listed in a bundle group and b2 in none, so only b2 should come out standalone;
        // b2's product-type is no known value and should parse to Undefined.
        server.xml("get-bundles", "<response><error-code>0</error-code><bundles>"
                + "<bundle product-id='b1' product-name='News pack' product-type='Subscription' issue-date-to='6' issue-date-to-type='D' bundle-start-date='20260101' status='1'/>"
                + "<bundle product-id='b2' product-name='Sports pack' product-type='Nonsense' issue-date-to='1' issue-date-to-type='M' bundle-start-date='20260101' status='1'/>"
                + "</bundles><bundle-groups><bundle-group bundleIds='b1'/></bundle-groups></response>");
        server.xml("get-active-user-bundles", "<response><error-code>0</error-code></response>");
        BundleManager manager = CoreModule.component.bundleManagerProvider.get();
        // The container's manager outlives each test: the service an earlier test loaded it for may
        // have this one's id, which would count as no change of service (no new load).
        manager.currentService = null;

        manager.refresh();

        // Published as loaded; Success waits for the catalog's publications of the bundles' cids.
        assertTrue(AccountSupport.await(() -> manager.bundlesState.getValue().getData() != null
                && !manager.bundlesState.getValue().getData().isEmpty()));
        // Order follows the XML: index 0 is b1 and index 1 is b2.
        List<com.evsanor.dravino.android.core.catalog.bundles.Bundle> bundles = manager.bundlesState.getValue().getData();
        assertEquals(2, bundles.size());
        assertEquals("News pack", bundles.get(0).productName);
        assertFalse(bundles.get(0).standalone);
        assertTrue(bundles.get(1).standalone);
        assertEquals(com.evsanor.dravino.android.core.catalog.bundles.Bundle.ProductType.Undefined, bundles.get(1).productType);
    }

    /** N: a bundle's newspaper listed with neither issue-date nor issue-weekdays still loads. */
    @Test
    public void bundleNewspaperWithoutIssueDateLoads() {
        AccountSupport.signedIn(server, AccountSupport.serviceName());
        // The only cid item carries a price but neither an issue-date nor an issue-weekdays
        // attribute.
        server.xml("get-bundles", "<response><error-code>0</error-code><bundles>"
                + "<bundle product-id='b1' product-name='News pack' product-type='Subscription' issue-date-to='6' issue-date-to-type='D' bundle-start-date='20260101' status='1'>"
                + "<cids><item cid='aaa' price='0.99'/></cids></bundle></bundles></response>");
        server.xml("get-active-user-bundles", "<response><error-code>0</error-code></response>");
        BundleManager manager = CoreModule.component.bundleManagerProvider.get();
        manager.currentService = null;

        manager.refresh();

        assertTrue(AccountSupport.await(() -> manager.bundlesState.getValue().getData() != null
                && !manager.bundlesState.getValue().getData().isEmpty()));
        com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo info =
                manager.bundlesState.getValue().getData().get(0).newspaperInfos.get(0);
        assertEquals("aaa", info.getCatalogId());
        // Missing weekday data maps to the Empty value rather than failing the parse or dropping
        // the newspaper.
        assertEquals(com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo.IssueWeekdays.Empty, info.getIssueWeekdays());
    }

    /** N: the catalog's publications are attached to the bundles on the main thread, where their readers run. */
    @Test
    public void bundlePublicationsAreAttachedOnTheMainThread() {
        Service service = AccountSupport.signedIn(server, AccountSupport.serviceName());
        // A local title with cid aaa gives the bundle's single cid a publication to attach.
        jobs.catalog.Catalog.addTitle(service, "aaa", "Alpha Times", 0);
        app.catalog4.CatalogRegistry.getOrCreateCatalog(service, false).newspapersExist = null;
        server.xml("get-bundles", "<response><error-code>0</error-code><bundles>"
                + "<bundle product-id='b1' product-name='News pack' product-type='Subscription' issue-date-to='6' issue-date-to-type='D' bundle-start-date='20260101' status='1'>"
                + "<cids><item cid='aaa' price='0.99'/></cids></bundle></bundles></response>");
        server.xml("get-active-user-bundles", "<response><error-code>0</error-code></response>");
        BundleManager manager = CoreModule.component.bundleManagerProvider.get();
        manager.currentService = null;
        // Copy-on-write, because publications may be added from another thread while the test
        // thread reads the list.
        List<Thread> writers = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Each bundle published gets a list that notes the thread of each publication added.
        io.reactivex.disposables.Disposable watch = manager.bundlesState.subscribe(state -> {
            // States without data, such as loading, carry no bundles to hook.
            if (state.getData() == null) return;
            for (com.evsanor.dravino.android.core.catalog.bundles.Bundle bundle : state.getData()) {
                bundle.newspapers = new java.util.ArrayList<com.evsanor.dravino.android.core.catalog.Publication2>() {
                    @Override
                    public boolean add(com.evsanor.dravino.android.core.catalog.Publication2 publication) {
                        writers.add(Thread.currentThread());
                        return super.add(publication);
                    }
                };
            }
        });
        try {
            manager.refresh();

            // The existing comment at the first test says Success waits for the attached
            // publications, so writers is complete once this holds.
            assertTrue(AccountSupport.await(() -> manager.bundlesState.getValue() instanceof app.access.Resource.Success));
            // Exactly one add is expected, matching the single cid aaa, and it must have run on
            // the main looper's thread.
            assertEquals(List.of(android.os.Looper.getMainLooper().getThread()), writers);
        } finally {
            // The subscription is disposed and the service's newspapers rows are deleted so this
            // test's title does not reach later tests, which share the database.
            watch.dispose();
            jobs.catalog.Catalog.db().delete("newspapers", "service_id=?", new String[]{String.valueOf(service.id)});
        }
    }

    @Test
    public void cancelBundleSendsTheUserProduct() {
        Service service = AccountSupport.signedIn(server, AccountSupport.serviceName());
        server.xml("cancel-bundle", "<response><error-code>0</error-code></response>");

        // The command is read right after run returns, with no await, so the request is sent
        // within run.
        new CancelBundleRequest(42, service).run();

        String body = server.commands("cancel-bundle").get(0).body;
        // The 42 passed to the request must appear verbatim as the user product id in the XML
        // body.
        assertTrue(body, body.contains("<user-product-id>42</user-product-id>"));
    }
}
