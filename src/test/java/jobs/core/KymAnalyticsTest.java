/*
 * Builds the KYM listener the way the app does, fires a purchase-complete event for an issue and
 * waits for the tracking post. The repository reads get-tracking-config from the service. It keeps
 * the config in the KymAnalyticsConfig shared preferences and writes the read threshold into the
 * shared app configuration. Tear-down therefore clears those preferences, removes the service and
 * restores the original threshold.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evsanor.dravino.android.app_oem.analytics.kym.KymAnalyticsDataService;
import com.evsanor.dravino.android.core.Service;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics2.KymAnalyticsConfigRepository;
import app.analytics2.KymAnalyticsListener;
import app.config.AppConfig;
import app.di.AppContainer;
import app.issue2.Issue;
import content.ContentHolder;
import datasource.DataSourceAdapter;
import qc.ServiceManagerAdapter;
import testserver.LocalServer;

// KYM analytics (kym_enabled builds): the listener App adds reads get-tracking-config from the
// active service and, with download tracking on, posts a "download" event to the tracking URL.
@RunWith(RobolectricTestRunner.class)
public class KymAnalyticsTest {

    @Rule public LocalServer server = new LocalServer();

    private Service service;
    private final AppConfig config = CoreFixture.app().getAppConfiguration();
    /**
     * Saved up front because the config fetch overwrites this field on the shared configuration.
     */
    private final int threshold = config.readingSettings.pageviewImpressionThreshold;

    @After
    public void tearDown() {
        // A kept config would let the next test skip get-tracking-config entirely.
        CoreFixture.app().appContext.getSharedPreferences("KymAnalyticsConfig", Context.MODE_PRIVATE).edit().clear().commit();
        CoreFixture.removeService(service);
        config.readingSettings.pageviewImpressionThreshold = threshold;
    }

    @Test
    public void downloadIsReportedToTrackingUrl() {
        service = CoreFixture.addService("KymSvc", server.url("services"));
        service.offline = true;
        // Download tracking on, read tracking off, read threshold 7 in the reply's minutes.
        server.xml("get-tracking-config", "<response><error-code>0</error-code><tracking><url>" + server.url("kym/track")
                + "</url><downloadTrackEnable>true</downloadTrackEnable><readTrackEnable>false</readTrackEnable>"
                + "<readTrackThreshold>7</readTrackThreshold></tracking></response>");
        server.rest("kym/track", "{}");
        // Built as App builds it when KYM is enabled.
        AppContainer app = CoreFixture.app();
        KymAnalyticsConfigRepository repository = new KymAnalyticsConfigRepository(app.appContext,
                new ServiceManagerAdapter(app.getServiceManager()), config);
        KymAnalyticsListener listener = new KymAnalyticsListener(repository, new KymAnalyticsDataService(repository,
                app.generalInfo, app.getServiceManager(), new DataSourceAdapter(new ContentHolder(app.databaseHelper))));
        Issue issue = new Issue();
        issue.issueCode = "kymt20250102000000010000aa";

        // A completed purchase is reported as a download event; the post happens off the test
        // thread, hence the wait.
        listener.trackPurchaseComplete(issue);
        CoreFixture.waitFor("tracking post", () -> !server.paths("/kym/track").isEmpty());

        String body = server.paths("/kym/track").get(0).body;
        // cid kymt and date 2025-01-02 are taken from the issue code, and userName carries the
        // service's name.
        assertTrue(body, body.contains("\"event\":\"download\"") && body.contains("\"cid\":\"kymt\"")
                && body.contains("\"issueDate\":\"2025-01-02\"") && body.contains("\"userName\":\"KymSvc\""));
        // The threshold comes in minutes and is kept in milliseconds.
        assertEquals(7 * 60000, config.readingSettings.pageviewImpressionThreshold);
        // The config is kept for 30 minutes: the send itself asked for none.
        assertEquals(1, server.commands("get-tracking-config").size());
    }
}
