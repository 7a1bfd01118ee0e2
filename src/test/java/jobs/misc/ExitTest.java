/*
 * Checks that, with the SDK-mode exit option on, the shared exit click listener finishes a hosted
 * activity. The option sits on the container's shared configuration, so its value is saved when
 * the test object is built and put back after each test.
 */
package jobs.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.di.AppContainer;
import app.menu.EventClickListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// Exit (SDK mode): with the exit button configured, tapping it closes the app's open screens.
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private final AppConfig.SdkModeOptions options = AppContainer.getExistingInstance().getAppConfiguration().sdkModeOptions;
    private final boolean showExit = options.showExitButton;

    @After
    public void restore() {
        options.showExitButton = showExit;
    }

    @Test
    public void exitButtonClosesTheReaderActivity() {
        options.showExitButton = true;
        Misc.Host host = Misc.host(new Fragment());
        assertFalse(host.isFinishing());

        EventClickListener.INSTANCE.onClick(null);
        // Idling the main looper runs the work the click posts before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(host.isFinishing());
    }
}
