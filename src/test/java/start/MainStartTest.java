/*
 * Smoke test: starting Main with no server rule creates the main router and shows a splash
 * fragment with an inflated view on top of the dialog router.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.mylibrary.SplashFragment;

import com.evsanor.dravino.android.oem.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Rule public AppStateRule state = new AppStateRule();

    @Test
    public void appAndMainStart() {
        Main main = StartFixture.startMain();
        // Runs pending main-looper work so that the fragment transactions that place the splash
        // have completed before the routers are checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getRouterFragment());
        // The splash is shown in the dialog router over the main content.
        assertTrue(main.dialogRouterFragment.getTopFragment() instanceof SplashFragment);
        assertNotNull(main.dialogRouterFragment.getTopFragment().getView());
    }
}
