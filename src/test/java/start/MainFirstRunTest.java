/*
 * Robolectric test of the first-launch path, driven against the local test server. It waits for
 * the splash state to reach GDPR, then checks the default service and the commands the server
 * received. It then clicks the consent dialog's positive button and drains the main looper. It
 * confirms the acceptance was stored in the state preferences, completes onboarding through the
 * fixture, and waits for Home to sit on top of the main router.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.home4.HomeFragment;
import app.startup.StartupState;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.oem.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

// First run: Main registers the device (register-device, get-base-urls) on the local server, asks
// for consent to the terms, and after the user agrees, the onboarding pick and the sign-up, shows Home.
@RunWith(RobolectricTestRunner.class)
public class MainFirstRunTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    @Test
    public void firstRunRegistersAsksConsentAndReachesHome() {
        StartFixture.serveRegistration(server);
        Main main = StartFixture.startMain();

        // Registration runs asynchronously, so the test polls until the splash reaches the consent
        // state and only then inspects the service and the server's command log.
        StartFixture.waitFor("the consent state", () -> main.viewModel.splashState.getValue() == StartupState.GDPR);
        Service service = main.getServiceManager().getDefault();
        assertTrue(service.isDeviceAccount());
        assertEquals("123", service.phone);
        // The device must register exactly once, while base URLs may be fetched one or more times.
        assertEquals(1, server.commands("register-device").size());
        assertTrue(server.commands("get-base-urls").size() >= 1);

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        Button agree = ((AlertDialog) consent).getButton(AlertDialog.BUTTON_POSITIVE);
        agree.performClick();
        // Drains the main looper so that work posted by the click handler runs before the stored
        // preference is read.
        ShadowLooper.idleMainLooper();

        assertTrue(main.viewModel.userSettings.statePrefs.getBoolean("GdprAccepted", false));
        StartFixture.passOnboarding(main);
        StartFixture.waitFor("home", () -> main.getRouterFragment().getTopBaseFragment() instanceof HomeFragment);
        assertEquals(StartupState.Closed, main.viewModel.splashState.getValue());
        // A splash index of -1 means no splash fragment is left after the splash state closed.
        assertEquals(-1, main.findSplashIndex());
    }
}
