/*
 * Checks that the subscription offers for a signed-in service are fetched with a promo code. A
 * canned get-subscriptions-list answer holds two offers: the first is fully filled in and carries
 * a promo-info element, and the second has only an id and a name. The repository from the core
 * component parses the answer into Subscription objects, in answer order. The test checks the
 * parsed flags and promo campaign, and that the promo code went into the request.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.registration.Subscription;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.di.CoreModule;

/** N: the subscription offers with a promo code (XML get-subscriptions-list). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionOffersTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    @Test
    public void offersAreListedWithTheirPromo() {
        Service service = AccountSupport.signedIn(server, AccountSupport.serviceName());
        server.pointServiceClient();
        // The flags are sent as 1 and 0, and the promo's duration is sent as an attribute. The
        // parse must turn '1' into true, '0' into false and duration '30' into the int 30.
        server.xml("get-subscriptions-list", "<response>"
                + "<subscription><product-id>m1</product-id><subscription-name>Monthly</subscription-name><price>9.99</price>"
                + "<is-featured>1</is-featured><is-popular>0</is-popular>"
                + "<promo-info duration='30' product-id='m1-promo' price='0.99'/></subscription>"
                + "<subscription><product-id>y1</product-id><subscription-name>Yearly</subscription-name></subscription>"
                + "</response>");

        // blockingGet waits for the single result, so the assertions see the finished list, or the
        // error it fails with.
        List<Subscription> offers = CoreModule.component.subscriptionRepositoryProvider.get()
                .fetchSubscriptions(service, "SPRING").blockingGet();

        assertEquals(2, offers.size());
        Subscription monthly = offers.get(0);
        assertEquals("Monthly", monthly.name);
        assertTrue(monthly.isFeatured);
        assertFalse(monthly.isPopular);
        assertEquals(30, monthly.promoCampaign.getDuration());
        assertEquals("m1-promo", monthly.promoCampaign.productId);
        // The second offer has no price, flags or promo, but it is still expected in the list with
        // its product id.
        assertEquals("y1", offers.get(1).productId);
        String body = server.commands("get-subscriptions-list").get(0).body;
        // The promo code passed to fetchSubscriptions is expected in the request body as a
        // promocode element.
        assertTrue(body, body.contains("<promocode>SPRING</promocode>"));
    }
}
