package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics3.FirebaseTracker;
import analytics3.ReadingAnalyticsTracker;
import app.analytics3.AnalyticsTracker;
import app.analytics3.CompositeAnalyticsTracker;

// Composite analytics: App adds its trackers (Firebase and the reading tracker in every build) to
// the container's composite, which hands each event to all of them in order.
@RunWith(RobolectricTestRunner.class)
public class CompositeAnalyticsTest {

    private final CompositeAnalyticsTracker composite = CoreFixture.app().cacheHelper;
    private final List<String> seen = new ArrayList<>();
    private final AnalyticsTracker last = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AnalyticsTracker.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? (Object) 7 : "last";
                }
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
        assertTrue(firebase && reading);

        composite.addTracker(last);
        composite.trackAppOpen();
        composite.setPremiumState(true);
        composite.trackSearch("tides");
        assertEquals(List.of("trackAppOpen", "setPremiumState[true]", "trackSearch[tides]"), seen);
    }
}
