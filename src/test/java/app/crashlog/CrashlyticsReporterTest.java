package app.crashlog;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashlyticsReporterTest {

    // No Firebase app is set up here: reporting must still return quietly.
    @Test
    public void reportingWithoutFirebaseDoesNotThrow() {
        new CrashlyticsReporter().report(new IllegalStateException("boom"));
    }
}
