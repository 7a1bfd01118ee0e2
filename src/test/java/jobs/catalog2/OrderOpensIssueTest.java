/*
 * Drives an order through to reading: order() makes the service a registered user and serves every
 * answer the flow asks for. These are the account with a trial subscription, one issue day,
 * get-issues result 0, a get-messages entry for the issue, an activate-issue answer pointing at
 * local files, and zipped layout and page images. It then shows the order screen and clicks OK.
 * assertOpened polls the host for the next started activity and expects the page reader for the
 * issue, the stored issue fully loaded and exactly one activate-issue. The mobile-data variant
 * expects the Wi-Fi prompt before any activation. tearDown closes the host and takes the issue out
 * of the library database and store.
 */
package jobs.catalog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;

import eldavel.AccountFragment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.AppContainer;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;

import testserver.DownloadServiceBinding;

import static jobs.download.DownloadIssueTest.png;
import static jobs.download.DownloadIssueTest.zip;

// Order / open one issue: a signed-in reader whose subscription (a trial) is of the paid type
// orders at once; the issue the order grants (get-issues result 0) reaches the library
// (get-messages), downloads (activate-issue and its files) and then opens in the page reader.
@RunWith(RobolectricTestRunner.class)
public class OrderOpensIssueTest {

    /**
     * The cid, the issue day and a fixed suffix; the same string is used in the message, the
     * activation answer and the layout's ID.
     */
    private static final String CODE = "ab12" + "20261214" + "00000000001001";

    @Rule
    public Shop.Server server = new Shop.Server("ab12", "Alpha Times");
    @Rule
    public DownloadServiceBinding binding = new DownloadServiceBinding();
    private Shop.Host host;

    /**
     * Cleans up after both tests, even one that failed before the issue was stored.
     */
    @After
    public void tearDown() {
        if (host != null) host.close();
        // findByIssueId gives null when the issue never reached the store, and then nothing is
        // removed.
        Issue issue = AppContainer.getExistingInstance().getStoreService().findByIssueId(CODE);
        if (issue != null) {
            // The issue is removed from both the library database and the store service.
            MyLibraryItemDbAdapter.deleteItem(issue);
            AppContainer.getExistingInstance().getStoreService().removeItem(issue);
        }
    }

    @Test
    public void subscriberOrderDownloadsAndOpens() throws IOException {
        order();
        assertOpened();
    }

    /** On mobile data (Wi-Fi only by default) the order asks the Wi-Fi prompt; its Proceed downloads and opens the issue. */
    @Test
    public void orderOnMobileDataAsksWifiPromptThenOpens() throws IOException {
        // Robolectric's shadow makes a connected mobile network the active one before the order
        // starts.
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.access.NetworkUtils.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        order();
        // The order stops at the host's Wi-Fi dialog.
        assertTrue(Shop.await(() -> host.wifiDialog != null && host.wifiDialog.isShowing()));
        // Nothing is activated before Proceed is chosen.
        assertEquals(0, server.commands("activate-issue").size());
        // The positive button lets the download go ahead on mobile data.
        host.wifiDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpened();
    }

    /** Orders the free issue from the order screen's OK. */
    private void order() throws IOException {
        // The files base address shared by the message and activation answers.
        String files = server.url("files/");
        // (the message's country element carries the issue's thumbnail address)
        server.service.accountType = com.evsanor.dravino.android.core.Service.AccountType.RegisteredUser;
        // subscriptionType 1 with isTrial true is the trial subscription the order goes through
        // with.
        server.rest("rest/v1/accounts/current", "{\"subscriptionType\":1,\"isTrial\":true,\"trialDays\":14,\"countryCode\":\"US\"}");
        server.xml("get-issue-dates", "<response><error-code>0</error-code><date>2026-12-14</date></response>");
        server.xml("get-issues", "<response><error-code>0</error-code><issue result='0'/></response>");
        server.xml("get-messages", "<response><error-code>0</error-code><message type='newspaper' id='1'"
                + " sent-time='14/12/2026 05:00:00'><issue-id>" + CODE + "</issue-id><title>Alpha Times</title>"
                + "<pages>1</pages><enable-smart>true</enable-smart><country>" + files + "thumb</country></message></response>");
        // The four file slots map crosswise onto served paths: main to pages, cover to layout,
        // thumbnail to zooms, pages to small.
        server.xml("activate-issue", "<response><error-code>0</error-code><issue><issue-id>" + CODE + "</issue-id>"
                + "<issue-date>2026-12-14</issue-date><files><main><url>" + files + "pages</url></main>"
                + "<cover><url>" + files + "layout</url></cover><thumbnail><url>" + files + "zooms</url></thumbnail>"
                + "<pages><url>" + files + "small</url></pages></files></issue></response>");
        byte[] png = png();
        // The layout describes one page, matching the message's pages count of 1; its ID repeats
        // CODE.
        server.file("files/layout", zip("layout.xml", ("<issue ID='" + CODE + "' title='Alpha Times' language='en'"
                + " version='1'><page number='1' name='A1' section='News' rect='0 0 800 1200' zoom_scales='1,2'/></issue>")
                .getBytes(StandardCharsets.UTF_8)));
        // The pages and small archives both hold p1.png, while the zooms archive holds z1.png.
        server.file("files/pages", zip("p1.png", png));
        server.file("files/small", zip("p1.png", png));
        server.file("files/zooms", zip("z1.png", png));
        // The thumbnail is served as a bare PNG, not zipped.
        server.file("files/thumb", png);

        Bundle args = new Bundle();
        args.putString("new_order_cid", "ab12");
        args.putString("new_order_date", "20261214");
        AccountFragment screen = new AccountFragment();
        screen.setArguments(args);
        host = Shop.show(screen);
        View ok = screen.getView().findViewById(R.id.order_btn_ok);
        // OK is clicked only once it is enabled.
        assertTrue(Shop.await(ok::isEnabled));
        ok.performClick();
    }

    private void assertOpened() {
        // The reader opens once the ordered issue is in the library and downloaded.
        Intent[] opened = new Intent[1];
        // Polls up to 20_000 with a step of 20 for a started activity; the one-element array
        // carries the intent out of the lambda.
        assertTrue(testserver.TestHost.await(20_000, 20, () -> (opened[0] = shadowOf(host).getNextStartedActivity()) != null));
        assertEquals("com.evsanor.dravino.android.NewspaperView", opened[0].getComponent().getClassName());
        assertEquals(CODE, opened[0].getStringExtra("issue_id"));
        // The reader's launch alone is not enough: the stored issue must also report fully loaded.
        assertTrue(AppContainer.getExistingInstance().getStoreService().findByIssueId(CODE).isFullyLoaded());
        // Exactly one activation, also when the Wi-Fi prompt delayed the download.
        assertEquals(1, server.commands("activate-issue").size());
    }
}
