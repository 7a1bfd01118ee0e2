/*
 * Starts Main with Robolectric's active network cleared so device registration cannot run, then
 * waits for Main's internet dialog. One test restores the network and presses the positive button.
 * It checks that exactly one register-device command reached the server and that Main stays open.
 * The other test checks the dialog's message and that no registration was sent, then confirms that
 * the negative button finishes Main.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.dravino.android.oem.Main;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

// First launch without a connection: no device can be registered, so Main asks for internet
// (retry/cancel); cancelling leaves the app, retrying once online registers the device.
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchInternetTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    @Test
    public void retryOnceOnlineRegistersTheDevice() {
        StartFixture.serveRegistration(server);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is kept so it can be put back before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The splash's minimum time (a computation timer) is held, so the retry comes while it loads.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        try {
            Main main = StartFixture.startMain();
            StartFixture.waitFor("the internet dialog", () -> main.internetDialog != null && main.internetDialog.isShowing());

            shadowOf(connectivity).setActiveNetworkInfo(network);
            main.internetDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // A default service exists only once registration succeeded.
            StartFixture.waitFor("the device registration", () -> main.getServiceManager().getDefault() != null);
            // Exactly one registration: the offline start sent none and the retry sent one.
            assertEquals(1, server.commands("register-device").size());
            assertTrue(!main.isFinishing());
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void offlineFirstLaunchAsksForInternet() {
        StartFixture.serveRegistration(server);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Main main = StartFixture.startMain();

        StartFixture.waitFor("the internet dialog", () -> main.internetDialog != null && main.internetDialog.isShowing());
        AlertDialog dialog = main.internetDialog;
        assertEquals("You need internet for the first launch", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // While offline, no register-device command was sent at all.
        assertTrue(server.commands("register-device").isEmpty());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the cancel handling so isFinishing can be read afterwards.
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
