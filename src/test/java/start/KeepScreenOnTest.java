/*
 * Robolectric test of how Main's touch handling sets the window's keep-screen-on flag depending on
 * the app-wide wake-lock option. The field initializers read the shared option and the static
 * last-activity class when each test instance is built, and restore writes both back afterwards,
 * because both outlive a single test. The test starts Main through the shared fixture, flips the
 * option between two touches, reads the window flag after each touch, and then pauses the
 * controller.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import app.config.AppConfig;
import app.di.AppContainer;
import app.handlers2.IdleTimeoutActivity;

import com.evsanor.dravino.android.oem.Main;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testserver.LocalServer;

// Keep-screen-on: with the wake-lock option a touch keeps Main's screen on until it pauses;
// without it (and without an idle timeout, which only the reader has) a touch leaves the screen
// alone. The resumed activity is tracked app-wide.
@RunWith(RobolectricTestRunner.class)
public class KeepScreenOnTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    /**
     * This is the live options object from the app container, not a copy, so every assignment
     * below changes the setting for the whole app until restore runs.
     */
    private final AppConfig.SdkModeOptions options = AppContainer.getExistingInstance().getAppConfiguration().sdkModeOptions;
    private final boolean savedWakeLock = options.forceWakeLock;
    private final Class<?> savedActivity = IdleTimeoutActivity.lastActivityClass;

    @After
    public void restore() {
        options.forceWakeLock = savedWakeLock;
        IdleTimeoutActivity.lastActivityClass = savedActivity;
    }

    /**
     * Sends one ACTION_DOWN at (10, 10) with down time and event time both set to now, then
     * returns true only if FLAG_KEEP_SCREEN_ON is set in the window's layout attributes.
     */
    private static boolean touchKeepsScreenOn(Main main) {
        long now = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void touchKeepsScreenOnWithWakeLockUntilPause() {
        StartFixture.serveRegistration(server);
        StartFixture.addDeviceService(server);
        ActivityController<Main> controller = StartFixture.startController();
        Main main = controller.get();
        // Starting the controller makes Main the resumed activity, so the app-wide tracker should
        // already name its class.
        assertEquals(Main.class, IdleTimeoutActivity.lastActivityClass);

        // The option is read at touch time, so turning it off here means this first touch must
        // leave the flag clear.
        options.forceWakeLock = false;
        assertFalse(touchKeepsScreenOn(main));

        options.forceWakeLock = true;
        assertTrue(touchKeepsScreenOn(main));
        // Pausing is the point where the flag must be cleared, which is why the check below reads
        // the window attributes directly instead of touching again.
        controller.pause();
        assertFalse((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
