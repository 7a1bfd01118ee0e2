/*
 * Starts Main to its home screen, clears the analytics device info and sets the app's configured
 * locale to GERMANY. It then simulates a turn to landscape and checks three things: the default
 * locale became the configured one, device info was rebuilt with a screen size, and Main is the
 * same instance still showing home. The app config locale, default locale and device info are
 * shared beyond the test, so they are read when the test object is built and put back in @After.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import analytics.AnalyticsClientInfo;

import app.config.AppConfig;
import app.di.AppContainer;
import app.home4.HomeFragment;

import com.evsanor.dravino.android.oem.Main;
import com.google.gson.JsonObject;

import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testserver.LocalServer;

// A configuration change (here the device turns to landscape): the app applies its own locale
// again and reports the device (screen size) anew; Main keeps its screens and hands the change on.
@RunWith(RobolectricTestRunner.class)
public class ConfigChangeTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    /**
     * These fields are read when the test instance is created, before the test body changes them,
     * so restore returns the earlier values.
     */
    private final AppConfig config = AppContainer.getExistingInstance().getAppConfiguration();
    private final Locale savedLocale = config.locale;
    private final Locale savedDefault = Locale.getDefault();
    private final JsonObject savedDeviceInfo = AnalyticsClientInfo.deviceInfo;

    @After
    public void restore() {
        config.locale = savedLocale;
        Locale.setDefault(savedDefault);
        AnalyticsClientInfo.deviceInfo = savedDeviceInfo;
    }

    @Test
    public void rotationReappliesLocaleAndKeepsScreens() {
        StartFixture.serveRegistration(server);
        StartFixture.addDeviceService(server);
        StartFixture.passedFirstRun();
        ActivityController<Main> controller = StartFixture.startController();
        Main main = controller.get();
        // Waiting for home makes sure the change reaches a fully started Main and gives a screen
        // to compare afterwards.
        StartFixture.waitFor("home", () -> main.getRouterFragment().getTopBaseFragment() instanceof HomeFragment);
        // Cleared so that a value afterwards can only come from handling the change.
        AnalyticsClientInfo.deviceInfo = null;
        // Set only in the app config; Locale.getDefault changes only if the app applies it again
        // during the change.
        config.locale = Locale.GERMANY;

        // New qualifiers make the resources report landscape; both the application and the
        // activity controller are then told, as the system would tell them.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        RuntimeEnvironment.getApplication().onConfigurationChanged(landscape);
        controller.configurationChange(landscape);

        assertEquals(Locale.GERMANY, Locale.getDefault());
        assertNotNull(AnalyticsClientInfo.deviceInfo.get("screenSize"));
        // configurationChange recreates the activity unless it handles the change itself, so the
        // same instance shows that Main kept its screens.
        assertSame(main, controller.get());
        assertTrue(main.getRouterFragment().getTopBaseFragment() instanceof HomeFragment);
    }
}
