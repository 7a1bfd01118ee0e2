package jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.access.Resource;
import app.catalog4.CatalogRegistry;
import app.di.AppContainer;
import app.hub.items.BundleHubItem;
import app.ui.dialogs.PaymentOptionsFragment;
import paymentmodel.PaymentOptionsViewModel;
import testserver.LocalServer;

/** N: the paywall (payment options) as the screen factory builds it: lists the bundles on offer. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    @Rule
    public LocalServer server = new LocalServer();

    private Service service;

    @Before
    public void setUp() {
        service = Commerce.addService(server);
    }

    @After
    public void tearDown() {
        Commerce.removeService(service);
    }

    /** Paywall replies: the bundle catalog, no active bundles, a subscription offer, the user. */
    @Test
    public void paywallListsTheBundles() {
        server.xml("get-bundles", "<response><error-code>0</error-code><bundles>"
                + "<bundle product-id='11' product-name='All titles' bundle-start-date='20260101' issue-date-to='1' issue-date-to-type='M'"
                + " status='1' bundle-price='9.99' currency='EUR'><cids><item cid='a1' issue-date='2026-01-01' issue-weekdays='Empty'/></cids></bundle></bundles><bundle-groups/></response>");
        server.rest("/api/v1/accounts/current", "{}").rest("/api/v1/purchase/trial/eligibility", "{\"eligible\":false}");
        server.xml("get-latest-issue-info", "<response><error-code>0</error-code></response>");
        server.xml("get-subscriptions-list", "<response><subscription><product-id>m1</product-id>"
                + "<subscription-name>Monthly</subscription-name><price>9.99</price></subscription></response>");
        server.xml("get-user-profile", "<response><error-code>0</error-code><account-status first-name='Bea'/>"
                + "<account-number>77</account-number></response>");
        server.xml("get-thumbnail-urls", "<response><error-code>0</error-code><thumbnailUrls><thumbnailUrl>"
                + server.url("thumbs/") + "</thumbnailUrl></thumbnailUrls></response>");
        server.xml("get-active-user-bundles", "<response><error-code>0</error-code><user-bundles/></response>");
        // The bundle's title in the local catalog (bundles list only titles the catalog holds).
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        db.execSQL(rf.CatalogRepository.TABLE_SQL);
        ContentValues title = new ContentValues();
        title.put("cid", "a1");
        title.put("service_id", service.id);
        title.put("title", "Daily");
        title.put("type", 0);
        db.insert("newspapers", null, title);
        CatalogRegistry.getOrCreateCatalog(service, false).newspapersExist = null;
        Bundle args = new Bundle();
        args.putParcelable("get_issues_result", new GetIssuesResponse(null, null, null, service, false, false, false, null));
        AppCompatActivity activity = Commerce.host();
        PaymentOptionsFragment fragment = (PaymentOptionsFragment) Commerce.show(activity, (androidx.fragment.app.Fragment)
                AppContainer.getExistingInstance().getNavigationController().fragmentFactory.createPaywallPresenter(args));
        PaymentOptionsViewModel viewModel = fragment.getViewModel();

        boolean ok = Commerce.await(() -> viewModel.itemsLiveData.getValue() instanceof Resource.Success);
        if (!ok) { System.out.println("DBG SVC conn=" + app.access.NetworkUtils.isConnected() + " online=" + app.access.NetworkUtils.isOnline() + " " + app.session.AppSession.getCurrentService() + " " + app.session.AppSession.getCurrentService().url + " mine " + service.url + " mgrsvc " + app.di.CoreModule.component.topicsProvider.get().currentService); System.out.println("DBG ITEMS " + viewModel.itemsLiveData.getValue() + " PAY " + viewModel.paymentLiveData.getValue() + " MGR " + app.di.CoreModule.component.topicsProvider.get().bundlesState.getValue()+ " " + app.di.CoreModule.component.topicsProvider.get().bundlesState.getValue().getData()); for (LocalServer.Request r : server.requests) System.out.println("DBG REQ " + r.path + " " + r.command()); for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) { StringBuilder b = new StringBuilder(); for (StackTraceElement el : e.getValue()) { if (el.getClassName().startsWith("app.") || el.getClassName().startsWith("com.evsanor")) b.append(" < ").append(el); } if (b.length() > 0) System.out.println("DBG THREAD " + e.getKey().getName() + " " + e.getKey().getState() + b); } }
        assertTrue(ok);
        BundleHubItem.BundleRowItems row = (BundleHubItem.BundleRowItems) viewModel.itemsLiveData.getValue().getData().get(0);
        assertEquals("All titles", row.getBundles().get(0).productName);
        assertEquals("9.99", row.getBundles().get(0).price);
        assertTrue(Commerce.await(() -> fragment.recyclerView.getAdapter() != null && fragment.recyclerView.getAdapter().getItemCount() > 0));
        db.delete("newspapers", "service_id=?", new String[]{String.valueOf(service.id)});
        CatalogRegistry.getOrCreateCatalog(service, false).newspapersExist = null;
    }
}
