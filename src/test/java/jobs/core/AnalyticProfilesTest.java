/*
 * Fetches an issue's analytic profiles twice. Both rounds must yield the same single tracker,
 * while the server sees one list request and one definition request, so the second round is
 * answered from what the first kept. That state lives in the AnalyticProfiles shared preferences.
 * Tear-down clears them so later tests start with a fresh fetch.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.analytics.customprofiles.ProfileEventTracker;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue.Issue;
import testserver.LocalServer;

// Analytic profiles: the container's ProfileAnalytics asks the current service for the issue's
// profiles (v1/analyticprofiles/issues/{cid}/{yyyyMMdd}), then each profile's definition, keeps
// them, and turns them into per-issue trackers.
@RunWith(RobolectricTestRunner.class)
public class AnalyticProfilesTest {

    @Rule public LocalServer server = new LocalServer();

    private Service service;

    @After
    public void tearDown() {
        // Without clearing, the profiles kept here would satisfy the next test's fetch without any
        // request.
        CoreFixture.app().appContext.getSharedPreferences("AnalyticProfiles", Context.MODE_PRIVATE).edit().clear().commit();
        CoreFixture.removeService(service);
    }

    @Test
    public void issueProfilesAreFetchedOnceAndBecomeTrackers() {
        service = CoreFixture.addService("ProfSvc", server.url("api"));
        service.offline = true;
        service.token = server.url("api");
        // Registered as a prefix; the issue request appends the issue's cid and date, as the path
        // counted at the end shows.
        server.rest("api/v1/analyticprofiles/issues/", "[{\"Id\":\"p1\",\"Version\":2}]");
        server.rest("api/v1/analyticprofiles/p1/app", "{\"Id\":\"p1\",\"Version\":2,\"Type\":1,\"TrackerId\":\"UA-1\","
                + "\"Config\":{\"events\":[{\"name\":\"pageView\",\"pattern\":\"/{cid}/{date}/{page}\"}]}}");
        Issue issue = new Issue("prof20250102000000010000aa", "Profiled");

        // Two rounds: the first fills the store from the server, the second must be served from it
        // with identical results.
        for (int round = 0; round < 2; round++) {
            List<ProfileEventTracker> trackers = CoreFixture.app().getCustomProfiles().getIssueProfiles(issue).toList().blockingGet();
            assertEquals(1, trackers.size());
            assertEquals("UA-1", trackers.get(0).profile.trackerID);
            assertEquals("/{cid}/{date}/{page}", trackers.get(0).profile.config.events.get("pageView"));
        }
        // The issue id yields the segments prof and 20250102, and only one request for them
        // arrives across both rounds.
        assertEquals(1, server.paths("/api/v1/analyticprofiles/issues/prof/20250102").size());
        assertEquals(1, server.paths("/api/v1/analyticprofiles/p1/app").size());
    }
}
