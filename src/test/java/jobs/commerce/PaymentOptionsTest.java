/*
 * Shows PaymentOptionsFragment for a paid issue of title ab12 and checks what it lists and what
 * its subscription button does. showOptions adds the title to the test catalog, clears the cached
 * publication count and the bundle manager's current service, answers get-bundles with the given
 * XML, and passes a get-issues response carrying the store products. The first test reads the item
 * classes from the view model's LiveData. The second wraps the billing listener to record the
 * store's answers while still passing each one on to the screen. tearDown deletes the newspapers
 * rows stored for this service.
 */
package jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.access.Resource;
import app.access.SuccessResult;
import app.billing.BillingService;
import app.hub.items.BundleHubItem;
import app.ui.dialogs.PaymentOptionsFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.iap.IapProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jobs.catalog.Catalog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.ServerWithService;

/**
 * N: the payment options of a paid issue (get-issues result 3) list the store subscriptions, the
 * issue's single-issue offer and the bundles of its title, from get-bundles; a store subscription's
 * button starts the store's purchase flow for the product the issue names for that bundle, with the
 * store's details of that product; the store answers unpaid (the user cancels), so nothing reaches
 * the server and nothing is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsTest {

    @Rule
    public ServerWithService server = new ServerWithService(Commerce::addService);

    /**
     * The catalog database outlives each test; without this delete, the ab12 row added by
     * showOptions would stay for later tests under this service id.
     */
    @After
    public void tearDown() {
        Catalog.db().delete("newspapers", "service_id=?", new String[]{String.valueOf(server.service.id)});
    }

    /**
     * Closing attributes shared by every item, including the self-closing slash, so each "<item
     * ... price='x'" is completed by appending ITEM.
     */
    private static final String ITEM = " issue-date='20261214' issue-weekdays='AllDays'/>";

    @Test
    public void paidIssueListsSubscriptionsSingleIssueAndBundles() {
        // Bundle 1 is PerIssue with an issue limit of 1, bundle 2 has a store id (app-product-id),
        // and bundle 3 has none and covers two titles, ab12 and cd34.
        PaymentOptionsFragment fragment = showOptions(
                "<bundle product-id='1' app-product-id='ab.single' product-name='Single' product-type='PerIssue' issues-limit='1' bundle-price='1.99' issue-date-to='0' issue-date-to-type='D' bundle-start-date='20261201' status='1'><cids><item cid='ab12' price='1.99'" + ITEM + "</cids></bundle>"
                + "<bundle product-id='2' app-product-id='ab.monthly' product-name='Monthly' product-type='Subscription' bundle-price='9.99' issue-date-to='1' issue-date-to-type='M' bundle-start-date='20261201' status='1'><cids><item cid='ab12' price='0'" + ITEM + "</cids></bundle>"
                + "<bundle product-id='3' product-name='News pack' product-type='Subscription' bundle-price='5.99' issue-date-to='1' issue-date-to-type='M' bundle-start-date='20261201' status='1'><cids><item cid='ab12' price='0.99'" + ITEM + "<item cid='cd34' price='0.99'" + ITEM + "</cids></bundle>",
                new ArrayList<>());

        // The await result is not checked; if loading never succeeds, the loop below fails
        // instead.
        Commerce.await(() -> fragment.getViewModel().itemsLiveData.getValue() instanceof Resource.Success);
        List<String> kinds = new ArrayList<>();
        // Only simple class names are collected, so the check is about item kinds and order, not
        // contents; the list's toString gives the bracketed form compared next.
        for (BundleHubItem<?> item : fragment.getViewModel().itemsLiveData.getValue().getData()) kinds.add(item.getClass().getSimpleName());
        assertEquals("[BundleItems, SingleIssueItem, BundleRowItems, EmptyItem, FooterItem]", kinds.toString());
    }

    @Test
    public void subscriptionButtonLaunchesTheStoreFlowAndStaysUnpaid() {
        // The purchase path uses the XML client, so it is pointed at the server here and restored
        // in finally, even when an assertion fails.
        String saved = Commerce.pointServiceClient(server);
        try {
            // The issue's store product for bundle 2 (internal-bundle-id).
            PaymentOptionsFragment fragment = showOptions(
                    "<bundle product-id='2' app-product-id='ab.monthly' product-name='Monthly' product-type='Subscription' is-subscription='1' bundle-price='9.99' issue-date-to='1' issue-date-to-type='M' bundle-start-date='20261201' status='1'>"
                    + "<cids><item cid='ab12' price='0'" + ITEM + "</cids></bundle>",
                    new ArrayList<>(Collections.singletonList(new IapProduct("Monthly", "ab.monthly", true, false, true, null, "2"))));
            // Both parts are awaited because the buttons are built from the items after the
            // LiveData turns Success.
            assertTrue(Commerce.await(() -> fragment.getViewModel().itemsLiveData.getValue() instanceof Resource.Success
                    && button(fragment.getView(), "Monthly") != null));

            BillingService billing = fragment.getViewModel().billingService;
            List<Integer> answers = new ArrayList<>();
            // The screen's own listener is kept and called from the wrapper, so the screen handles
            // each answer as it would without the test.
            PurchasesUpdatedListener screen = billing.listener;
            billing.listener = (result, purchases) -> {
                // Codes are kept in a list rather than a flag, so the assertion below can also
                // tell that exactly one answer came.
                answers.add(result.getResponseCode());
                screen.onPurchasesUpdated(result, purchases);
            };
            button(fragment.getView(), "Monthly").performClick();
            // The await result is ignored; a timeout shows up as an empty list in the next
            // assertion.
            Commerce.await(() -> !answers.isEmpty());

            // A single USER_CANCELED answer means the flow ran once and ended unpaid.
            assertEquals(Collections.singletonList(BillingClient.BillingResponseCode.USER_CANCELED), answers);
            // productId holds the store id ab.monthly, not bundle 2's product-id, so the flow used
            // the store product the issue names for that bundle.
            assertEquals("ab.monthly", fragment.getViewModel().productId);
            assertTrue(server.commands("process-inapp-purchases").isEmpty());
            assertFalse(fragment.getViewModel().purchaseResultData.getValue() instanceof SuccessResult);
            // The view still exists, so a cancelled flow leaves the options screen in place.
            assertNotNull(fragment.getView());
        } finally {
            Commerce.restoreServiceClient(saved);
        }
    }

    /** The payment options of the paid issue of ab12 (get-issues result 3) with its store products, over these bundles. */
    private PaymentOptionsFragment showOptions(String bundles, List<IapProduct> products) {
        // The title must be in the catalog before the bundles load; its name is not asserted
        // anywhere.
        Catalog.addTitle(server.service, "ab12", "Alpha Times", 0);
        // The bundles wait for the catalog's publications of their titles; it counts them anew.
        app.catalog4.CatalogRegistry.getOrCreateCatalog(server.service, false).newspapersExist = null;
        server.xml("get-bundles", "<response><error-code>0</error-code><bundles>" + bundles + "</bundles><bundle-groups/></response>");
        server.xml("get-active-user-bundles", "<response><error-code>0</error-code><user-bundles/></response>");
        // The container's manager outlives each test: load this service's bundles anew.
        app.di.CoreModule.component.bundleManagerProvider.get().currentService = null;

        Map<String, String> issue = new HashMap<>();
        // Result 3 marks the issue as paid, and cid ab12 ties it to the ab12 items of the bundles.
        issue.put("result", "3");
        issue.put("cid", "ab12");
        GetIssuesResponse response = new GetIssuesResponse(issue, null, null, server.service, false, false, false, null);
        // The store products reach the screen only through this response; the billing stub is not
        // seeded in this class.
        response.setProducts(products);
        Bundle args = new Bundle();
        args.putParcelable("get_issues_result", response);
        PaymentOptionsFragment fragment = new PaymentOptionsFragment();
        fragment.setArguments(args);
        Commerce.show(Commerce.host(), fragment);
        return fragment;
    }

    /**
     * Depth-first search of the view tree for the first Button whose text starts with prefix. It
     * returns null when nothing matches, and also for a null view, since instanceof is false for
     * null.
     */
    private static Button button(View view, String prefix) {
        if (view instanceof Button && ((Button) view).getText().toString().startsWith(prefix)) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
