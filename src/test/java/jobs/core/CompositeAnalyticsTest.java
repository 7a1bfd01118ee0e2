/*
 * Checks that the container's composite tracker already holds the Firebase and reading trackers
 * and forwards each call, in order, to a recording tracker appended to it. It also checks that the
 * events tracker writes a search-dropdown click, with its term, to the reader's events file. The
 * recording tracker is a dynamic proxy. Tear-down removes it because the composite is shared
 * across tests.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import analytics3.FirebaseTracker;
import analytics3.ReadingAnalyticsTracker;
import app.analytics3.AnalyticsTracker;
import app.analytics3.CompositeAnalyticsTracker;
import app.reader.ReaderConfig;

// Composite analytics: App adds its trackers (Firebase and the reading tracker in every build) to
// the container's composite, which hands each event to all of them in order.
@RunWith(RobolectricTestRunner.class)
public class CompositeAnalyticsTest {

    private final CompositeAnalyticsTracker composite = CoreFixture.app().cacheHelper;
    private final List<String> seen = new ArrayList<>();
    /**
     * The proxy records each interface call as its method name plus argument list. It answers
     * Object's methods itself, with identity equals, a fixed hash code and a fixed string, so
     * removing it from the tracker list in tear-down finds this exact instance.
     */
    private final AnalyticsTracker last = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AnalyticsTracker.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? (Object) 7 : "last";
                }
                // args is null for methods without parameters, so trackAppOpen is recorded as its
                // bare name.
                seen.add(method.getName() + (args == null ? "" : List.of(args)));
                return null;
            });

    @After
    public void tearDown() {
        composite.getTrackers().remove(last);
    }

    @Test
    public void eventsReachEveryTrackerTheAppAdded() {
        boolean firebase = false;
        boolean reading = false;
        for (AnalyticsTracker tracker : composite.getTrackers()) {
            firebase |= tracker instanceof FirebaseTracker;
            reading |= tracker instanceof ReadingAnalyticsTracker;
        }
        // Both kinds must be present before the proxy is added, which shows the composite holds
        // the app's own trackers.
        assertTrue(firebase && reading);

        composite.addTracker(last);
        composite.trackAppOpen();
        composite.setPremiumState(true);
        composite.trackSearch("tides");
        // List equality proves each call reached the last tracker once, in call order, with its
        // arguments.
        assertEquals(List.of("trackAppOpen", "setPremiumState[true]", "trackSearch[tides]"), seen);
    }

    // The events tracker (builds with a reader key) writes each event to the reader's file, its name
    // under "name": a clicked search suggestion keeps its term beside it.
    @Test
    public void searchDropdownClickKeepsItsTerm() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Replaces the shared ReaderConfig instance; the finally block resets it to null so other
        // tests do not see this configuration.
        ReaderConfig.instance = new ReaderConfig(context, "key");
        try {
            ReaderConfig.getInstance().setReaderKey("news_db");
            // The reader is given a key and both flags are switched on before the event is
            // tracked.
            ReaderConfig.getInstance().enabled = true;
            ReaderConfig.getInstance().active = true;
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            new analytics3.AnalyticsTracker(context, "app_events").trackSourceVisit(activity, "title", "tides");
            File file = new File(context.getFilesDir(), "reader_events.jsonl");
            // The test expects exactly one event line in the file, so the trimmed content parses
            // as a single JSON object.
            JSONObject event = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
            assertEquals("PR_Search_Dropdown_Clicked", event.getString("name"));
            assertEquals("title", event.getString("type"));
            // The term is looked for anywhere in the event, since this test fixes only the name
            // and type keys.
            assertTrue(event.toString(), event.toString().contains("\"tides\""));
        } finally {
            ReaderConfig.instance = null;
        }
    }
}
