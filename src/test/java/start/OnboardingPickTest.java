package start;

import static org.junit.Assert.assertEquals;

import app.di.AppContainer;
import app.home4.HomeFragment;
import app.onboarding2.OemOnboardingFragment;
import app.startup.StartupState;

import com.evsanor.dravino.android.oem.Main;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

// Onboarding: "try for free" on the splash of a user the onboarding is due for opens the pick of
// publications for the splash's destination; continuing from it opens Home and ends the splash.
@RunWith(RobolectricTestRunner.class)
public class OnboardingPickTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    @Test
    public void tryForFreeOpensThePickOfPublications() {
        StartFixture.serveRegistration(server);
        StartFixture.addDeviceService(server);
        AppContainer.getExistingInstance().getUserSettings().statePrefs.edit()
                .putBoolean("show_onboarding_experiment_state", true).putBoolean("need_show_onboarding", true).commit();
        Main main = StartFixture.startMain();

        main.findSplashController().requireView().findViewById(R.id.splash_try_for_free).performClick();
        ShadowLooper.idleMainLooper();
        StartFixture.waitFor("the pick", () -> main.dialogRouterFragment.getTopFragment() instanceof OemOnboardingFragment);
        OemOnboardingFragment pick = (OemOnboardingFragment) main.dialogRouterFragment.getTopFragment();
        assertEquals("DESTINATION_SCREEN_HOME", pick.getArguments().getString("DESTINATION_SCREEN_KEY"));

        pick.requireView().findViewById(R.id.oem_onboarding_continue_button).performClick();
        StartFixture.waitFor("home", () -> main.getRouterFragment().getTopFragment() instanceof HomeFragment);
        StartFixture.waitFor("the splash to close", () -> main.viewModel.splashState.getValue() == StartupState.Closed);
        assertEquals(-1, main.findSplashIndex());
        assertEquals(1, main.getRouterFragment().getFragmentCount());
    }
}
