package jobs.core;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.crashlog.CrashlyticsReporter;

// Crash reporting: the container's error reporter (pushHelper, which screens report failures to)
// is the Crashlytics one; without a Firebase app, as here, reporting stays quiet.
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

    @Test
    public void appReportsThroughCrashlytics() {
        assertTrue(CoreFixture.app().pushHelper instanceof CrashlyticsReporter);
        CoreFixture.app().pushHelper.report(new IllegalStateException("boom"));
    }
}
