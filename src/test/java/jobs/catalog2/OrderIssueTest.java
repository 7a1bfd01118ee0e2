/*
 * Tests the order screen (AccountFragment) for title ab12: setUp answers the account and two issue
 * days, and orderScreen shows the screen with the cid and a day argument. In the priced test,
 * clicking the enabled OK button sends get-issues naming the cid and an issue date. The answer
 * carries result 3, a price and one store product, and a PaymentOptionsFragment then tops the
 * router holding the parsed GetIssuesResponse. The other test only shows that the screen builds
 * its OK button without a day argument.
 */
package jobs.catalog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;

import app.ui.dialogs.PaymentOptionsFragment;

import com.evsanor.dravino.android.core.GetIssuesResponse;

import eldavel.AccountFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


// Order / open one issue: the order screen's button asks get-issues for the issue and acts on the access result.
@RunWith(RobolectricTestRunner.class)
public class OrderIssueTest {

    @Rule
    public Shop.Server server = new Shop.Server("ab12", "Alpha Times");
    private Shop.Host host;

    @Before
    public void setUp() {
        // Both answers are served before any screen is shown.
        server.rest("rest/v1/accounts/current", "{}");
        server.xml("get-issue-dates", "<response><error-code>0</error-code><date>2026-12-14</date><date>2026-12-07</date></response>");
    }

    @After
    public void tearDown() {
        if (host != null) host.close();
    }

    private AccountFragment orderScreen() {
        Bundle args = new Bundle();
        args.putString("new_order_cid", "ab12");
        // The day as yyyyMMdd, the newer of the two days served in setUp.
        args.putString("new_order_date", "20261214");
        AccountFragment screen = new AccountFragment();
        screen.setArguments(args);
        // The host is kept so tearDown can close it.
        host = Shop.show(screen);
        return screen;
    }

    @Test
    public void pricedIssueOpensPurchaseOptions() {
        server.xml("get-issues", "<response><error-code>0</error-code>"
                + "<issue result='3' price='4.5' price-formatted='4.50'/>"
                + "<products><product-id sku='ab.single' product-name='Alpha Times single issue' internal-bundle-id='3'/></products></response>");
        AccountFragment screen = orderScreen();
        View ok = screen.getView().findViewById(R.id.order_btn_ok);
        // OK is clicked only once it is enabled.
        assertTrue(Shop.await(ok::isEnabled));
        ok.performClick();
        // get-issues is sent after the click, so its recording is polled for.
        assertTrue(Shop.await(() -> !server.commands("get-issues").isEmpty()));
        String body = server.commands("get-issues").get(0).body;
        assertTrue(body, body.contains("<CID>ab12</CID>") && body.contains("<issueDate>"));
        // A priced issue the service may not open: the purchase screen opens on the access result.
        assertTrue(Shop.await(() -> host.router.getTopFragment() != null));
        // The top fragment is cast directly, so any other screen on top fails the test here.
        PaymentOptionsFragment options = (PaymentOptionsFragment) host.router.getTopFragment();
        GetIssuesResponse result = options.requireArguments().getParcelable("get_issues_result");
        // The raw price attribute, "4.5", is kept, not the formatted "4.50".
        assertEquals("4.5", result.properties.get("price"));
        // The result carries the service that was asked.
        assertEquals(server.service.name, result.service.name);
        // The issue's store product is offered for purchase, under its store id.
        assertEquals("ab.single", result.iapProducts.get(0).productId);
        // The product's sku is also the only entry of the result's sku list.
        assertEquals(java.util.Collections.singletonList("ab.single"), result.skus);
    }

    @Test
    public void orderScreenWithoutADateOpens() {
        Bundle args = new Bundle();
        args.putString("new_order_cid", "ab12");
        AccountFragment screen = new AccountFragment();
        screen.setArguments(args);
        host = Shop.show(screen);
        // No day and no wait: the view and its OK button must exist as soon as the screen is
        // shown.
        assertTrue(screen.getView().findViewById(R.id.order_btn_ok) != null);
    }
}
