/*
 * Drives the paywall's store purchase against a stubbed BillingClient and a local server that
 * answers XML commands and REST paths. setUp points the XML client at the server and answers the
 * two bundle queries with empty lists. tearDown clears the billing stub's static state and
 * restores the client entry. The paywall helper seeds the stub with one subscription product, a
 * flow response code and one unacknowledged purchase, then shows a ContentFragment and returns its
 * view model. Tests call purchaseProduct or checkSubscription, run the main looper until a
 * condition holds, and check the acknowledgement, the process-inapp-purchases body and the result
 * LiveData.
 */
package jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.iap.IapProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.access.ErrorResult;
import app.access.SuccessResult;
import app.premium.PaymentViewModel;
import app.ui.dialogs.ContentFragment;
import testserver.ServerWithService;

/**
 * N: buy a subscription through Google Play from the paywall: the store's purchase goes to the
 * server (process-inapp-purchases) and, once the server has processed it, is acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyIssueTest {

    /**
     * The factory registers a device-account service whose XML and REST traffic goes to this
     * server; tests reach it as server.service.
     */
    @Rule
    public ServerWithService server = new ServerWithService(Commerce::addService);
    /**
     * The previous "Productive" server entry, returned by pointServiceClient and put back in
     * tearDown.
     */
    private String savedClient;

    @Before
    public void setUp() {
        // Must run before the paywall is shown, so the XML commands issued through the view model
        // reach the local server.
        savedClient = Commerce.pointServiceClient(server);
        // Both bundle commands get an answer with error-code 0 and empty lists, instead of no
        // answer at all.
        server.xml("get-bundles", "<response><error-code>0</error-code><bundles/><bundle-groups/></response>");
        server.xml("get-active-user-bundles", "<response><error-code>0</error-code><user-bundles/></response>");
    }

    @After
    public void tearDown() {
        // BillingClient.Testing holds static lists and codes; resetting them keeps one test's
        // products and purchases out of the next test.
        BillingClient.Testing.reset();
        Commerce.restoreServiceClient(savedClient);
    }

    /**
     * Filled by paywall and read by product() and the assertions, so product() is only valid after
     * paywall has run.
     */
    private ProductDetails details;
    private Purchase purchase;

    /** The store knows the product; its purchase flow ends with the given code (and purchase). */
    private PaymentViewModel paywall(AppCompatActivity activity, int flowCode) throws Exception {
        // The offer token in subscriptionOfferDetails travels with the subscription details; the
        // id daily.monthly matches both the purchase and the IapProduct built in product().
        details = new ProductDetails("{\"productId\":\"daily.monthly\",\"type\":\"subs\",\"title\":\"Monthly\","
                + "\"subscriptionOfferDetails\":[{\"offerIdToken\":\"offer-1\"}]}");
        purchase = new Purchase("{\"productId\":\"daily.monthly\",\"purchaseToken\":\"tok-1\",\"purchaseTime\":1767225600000,"
                + "\"acknowledged\":false,\"productType\":\"subs\"}", "sig");
        BillingClient.Testing.productDetails.add(details);
        // This code is the only input that differs between tests; the purchase is queued either
        // way.
        BillingClient.Testing.purchaseFlowResponseCode = flowCode;
        BillingClient.Testing.purchaseFlowPurchases.add(purchase);

        Bundle args = new Bundle();
        // Only the service argument is filled; the fragment reads the response from the
        // get_issues_result key.
        args.putParcelable("get_issues_result", new GetIssuesResponse(null, null, null, server.service, false, false, false, null));
        // The paywall as the screen factory builds it where bundles are not supported.
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        Commerce.show(activity, fragment);
        // The view model is taken only after show has added the fragment and run its transaction.
        return fragment.getViewModel();
    }

    private IapProduct product() {
        IapProduct product = new IapProduct("Monthly", "daily.monthly", true, false, true, null, null);
        // This attaches the details seeded in paywall, so it relies on paywall having run first.
        product.applyProductDetails(details);
        return product;
    }

    @Test
    public void storePurchaseIsProcessedByTheServerAndAcknowledged() throws Exception {
        server.xml("process-inapp-purchases", "<response><error-code>0</error-code><receipts>"
                + "<receipt product-id='daily.monthly' is-processed='True'/></receipts></response>");
        AppCompatActivity activity = Commerce.host();
        PaymentViewModel viewModel = paywall(activity, BillingClient.BillingResponseCode.OK);

        viewModel.purchaseProduct(activity, product());

        // The acknowledgement follows the server's processing, so waiting on it also ensures the
        // request checked next has been recorded.
        assertTrue(Commerce.await(() -> purchase.isAcknowledged()));
        String body = server.commands("process-inapp-purchases").get(0).body;
        // The body is passed as the assertion message so a failure prints what was sent. Product
        // id, token and purchase time are copied from the store purchase's JSON, in that element
        // order.
        assertTrue(body, body.contains("<purchase><product-id>daily.monthly</product-id><token>tok-1</token><purchase-time>1767225600000</purchase-time></purchase>"));
        assertTrue(viewModel.purchaseResultData.getValue() instanceof SuccessResult);
    }

    @Test
    public void onlyAProcessedReceiptCompletesThePurchase() throws Exception {
        // The server has not processed the purchase: an error, and the store purchase stays open.
        server.xml("process-inapp-purchases", "<response><error-code>0</error-code><receipts>"
                + "<receipt product-id='daily.monthly' is-processed='False'/></receipts></response>");
        AppCompatActivity activity = Commerce.host();
        PaymentViewModel viewModel = paywall(activity, BillingClient.BillingResponseCode.OK);
        viewModel.purchaseProduct(activity, product());
        // With is-processed False the result becomes ErrorResult, and waiting for it also covers
        // the server round trip before the acknowledgement is checked.
        assertTrue(Commerce.await(() -> viewModel.purchaseResultData.getValue() instanceof ErrorResult));
        assertFalse(purchase.isAcknowledged());

        // A purchase the user cancels in the store reaches no server.
        server.requests.clear();
        // The recorded requests were cleared just before, so the emptiness check below sees only
        // this cancelled attempt.
        BillingClient.Testing.purchaseFlowResponseCode = BillingClient.BillingResponseCode.USER_CANCELED;
        viewModel.purchaseProduct(activity, product());
        // Nothing is expected to happen, so a condition that never holds runs the looper for the
        // full timeout, giving any stray request time to show up.
        Commerce.await(() -> false);
        assertTrue(server.commands("process-inapp-purchases").isEmpty());
    }

    /** The account's subscription status can't be had (no answer from the server): the paywall stops loading. */
    @Test
    public void failedSubscriptionCheckEndsTheLoading() throws Exception {
        AppCompatActivity activity = Commerce.host();
        PaymentViewModel viewModel = paywall(activity, BillingClient.BillingResponseCode.OK);
        // No reply is registered for the account path, so the status request gets no answer to
        // succeed with.
        viewModel.checkSubscription(server.service);
        // Both conditions are needed: loadingData could already be false before the check starts,
        // and the recorded path shows the request was made first.
        assertTrue(Commerce.await(() -> !server.paths("v1/accounts/current").isEmpty()
                && Boolean.FALSE.equals(viewModel.loadingData.getValue())));
    }
}
