/*
 * Signs a service in against the local server through ReaderFixtures, then answers
 * get-subscriptions with two entries. It hosts IxnotorFragment with that service's id in its
 * arguments. The test waits until the list adapter holds two items, then checks that
 * IxnoTorManager.loadSubscriptions returns both in the server's order and that the request asked
 * for subscription type All. tearDown removes the service and signs it out, but only when sign-in
 * got as far as assigning it.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import article.progress.IxnotorFragment;
import com.evsanor.dravino.android.core.Service;
import lanlerix.IxnoTorManager;
import testserver.LocalServer;

/** G: the auto-deliveries screen lists the account's subscriptions (get-subscriptions) and stores them. */
@RunWith(RobolectricTestRunner.class)
public class AutoDeliveryTest {

    @Rule
    public LocalServer server = new LocalServer();

    private Service service;

    @After
    public void tearDown() {
        // service stays null when signIn failed before returning, and then there is nothing to
        // remove or sign out.
        if (service != null) {
            IxnoTorManager.removeService(service);
            ReaderFixtures.signOut(service);
        }
    }

    @Test
    public void listsAutoDeliveries() {
        service = ReaderFixtures.signIn(server.url("services"));
        server.xml("get-subscriptions", "<response><error-code>0</error-code>"
                + "<subscription item-id='11' cid='t005' title='Gazette' country='US' language='en'/>"
                + "<subscription item-id='12' cid='t006' title='Courier' country='GB' language='en'/></response>");
        IxnotorFragment screen = new IxnotorFragment();
        Bundle args = new Bundle();
        // The screen is given the signed-in service through its service_id argument.
        args.putLong("service_id", service.id);
        screen.setArguments(args);
        ReaderFixtures.host(screen);
        // The subscriptions load asynchronously, so the test polls until the adapter shows both
        // entries.
        assertTrue(ReaderFixtures.await(() -> screen.recyclerView.getAdapter().getItemCount() == 2));
        List<model.SubscriptionItem> stored = IxnoTorManager.loadSubscriptions();
        assertEquals(2, stored.size());
        // Index 1 is Courier, the second entry in the response, so storage keeps the server's
        // order.
        assertEquals("Courier", stored.get(1).title);
        assertTrue(server.commands("get-subscriptions").get(0).body.contains("<subscription-type>All</subscription-type>"));
    }
}
