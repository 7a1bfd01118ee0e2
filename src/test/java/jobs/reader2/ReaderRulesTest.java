/*
 * Two small rule checks that need no open reader. The first feeds a Service to a ServiceUrlBuilder
 * built from the app's reading settings and checks the watermark text it fills in. The second
 * calls IssueApi.fetchPagesMetadata against the local server and reads the query it sent.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.catalog6.IssueApi;
import app.di.AppContainer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.newspaperview.ServiceUrlBuilder;
import testserver.LocalServer;

/** H rules: the page watermark's template and the pagesmetadata request. */
@RunWith(RobolectricTestRunner.class)
public class ReaderRulesTest {

    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void watermarkFillsAccountAndActivation() {
        ServiceUrlBuilder builder = new ServiceUrlBuilder(AppContainer.getExistingInstance().getAppConfiguration().readingSettings);
        Service service = new Service();
        service.activationId = "ACT-7";
        // No sync time: the activation id stands for the account too; otherwise the time does.
        assertEquals("ACT-7 ACT-7", builder.buildUrl(service));
        service.lastSyncTime = 42;
        assertEquals("42 ACT-7", builder.buildUrl(service));
    }

    @Test
    public void pagesMetadataJoinsPageNumbers() {
        Service service = new Service();
        service.name = "rules";
        service.token = server.url("rest");
        server.rest("rest/pagesmetadata", "[]");
        // The page numbers 3, 4 and 7 are sent joined by commas; both a raw and a URL-encoded
        // comma are accepted.
        IssueApi.fetchPagesMetadata(service, "t1082026112300000000001001", 3, 4, 7).blockingGet();
        String query = server.paths("pagesmetadata").get(0).query;
        assertEquals(true, query.contains("issue=t1082026112300000000001001"));
        assertEquals(true, query.contains("pagenumbers=3%2C4%2C7") || query.contains("pagenumbers=3,4,7"));
    }
}
