/*
 * Robolectric test of a warm start. The fixture serves registration, adds a device service and
 * marks the first run as passed before Main starts. The test then waits for Home and checks that
 * the splash closed, that no register-device command reached the server, and that the
 * splash-passed flag was saved.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.home4.HomeFragment;
import app.startup.StartupState;

import com.evsanor.dravino.android.oem.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.LocalServer;

// A returning user (device service registered, terms accepted) goes from the splash straight to
// Home: no registration and no consent question.
@RunWith(RobolectricTestRunner.class)
public class MainReturningUserTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();


    @Test
    public void returningUserReachesHome() {
        StartFixture.serveRegistration(server);
        StartFixture.addDeviceService(server);
        // Marks the first run as passed before Main is created, so startup takes the
        // returning-user branch and not the consent and registration path.
        StartFixture.passedFirstRun();

        Main main = StartFixture.startMain();

        StartFixture.waitFor("home", () -> main.getRouterFragment().getTopBaseFragment() instanceof HomeFragment);
        assertEquals(StartupState.Closed, main.viewModel.splashState.getValue());
        assertEquals(-1, main.findSplashIndex());
        // The registration route is served, but an empty command list proves it was never called.
        assertTrue(server.commands("register-device").isEmpty());

        assertTrue(main.viewModel.userSettings.statePrefs.getBoolean("is_splash_passed", false));
    }
}
