/*
 * Checks that a library sync with the plastic-bag feature on asks the server for wrapper ads of
 * its issues and attaches the matching ad to each issue. The feature flag lives in the shared app
 * configuration, so its old value is saved first and restored in tearDown.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.config.AppConfig;
import app.di.AppContainer;
import app.issue2.Issue;
import com.evsanor.dravino.android.core.Service;
import testserver.LocalServer;

/** H plastic-bag ad: the library's sync asks for the wrapper ads of its issues (get-ad-plastic-bag) and keeps each with its issue. */
@RunWith(RobolectricTestRunner.class)
public class PlasticBagTest {

    @Rule
    public LocalServer server = new LocalServer();

    private Issue issue;
    private Service service;
    /**
     * Holds the flag's value from before the test, so tearDown can put it back for later tests.
     */
    private boolean savedEnabled;

    @After
    public void tearDown() {
        AppContainer.getExistingInstance().getAppConfiguration().features.plasticBagEnabled = savedEnabled;
        if (issue != null) ReaderFixtures.removeIssue(issue);
        if (service != null) ReaderFixtures.signOut(service);
    }

    @Test
    public void syncAttachesWrapperAd() {
        AppConfig.Features features = AppContainer.getExistingInstance().getAppConfiguration().features;
        savedEnabled = features.plasticBagEnabled;
        features.plasticBagEnabled = true;
        service = ReaderFixtures.signIn(server.url("services"));
        // An empty success reply, registered for get-messages.
        server.xml("get-messages", "<response><error-code>0</error-code></response>");
        // Two ads come back, but only t201 is in the library. Its ad must be the bag.png one, not
        // t202's.
        server.xml("get-ad-plastic-bag", "<response><error-code>0</error-code><item cid=\"t201\" date=\"12/14/2026\" url=\""
                + server.url("files/bag.png") + "\"/><item cid=\"t202\" date=\"12/14/2026\" url=\"" + server.url("files/other.png") + "\"/></response>");
        issue = ReaderFixtures.addDownloadedIssue("t201", "20261214", "Wrapped Times");
        // Syncs with two empty lists and true. The plastic-bag request is expected during this
        // call.
        AppContainer.getExistingInstance().getStoreService().syncItems(service, new ArrayList<>(), new ArrayList<>(), true);
        String body = server.commands("get-ad-plastic-bag").get(0).body;
        // The request names each issue by cid and by date as MM/dd/yyyy (20261214 becomes
        // 12/14/2026) and carries a screenSize element. The body is the assertion message, so a
        // failure shows what was sent.
        assertTrue(body, body.contains("<item cid=\"t201\" date=\"12/14/2026\"/>") && body.contains("<screenSize "));
        assertNotNull(issue.advertisement);
        assertEquals(server.url("files/bag.png"), issue.advertisement.url);
    }
}
