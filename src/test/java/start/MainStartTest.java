package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.mylibrary.SplashFragment;

import com.evsanor.dravino.android.oem.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Test
    public void appAndMainStart() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getRouterFragment());
        // The splash is shown in the dialog router over the main content.
        assertTrue(main.dialogRouterFragment.getTopFragment() instanceof SplashFragment);
        assertNotNull(main.dialogRouterFragment.getTopFragment().getView());
    }
}
