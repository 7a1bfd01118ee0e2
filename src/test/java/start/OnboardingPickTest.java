/*
 * Robolectric tests of the onboarding pick reached from the splash's try-for-free button. Both
 * tests seed the state preferences so that onboarding is due before Main starts, click the button,
 * and wait for the pick fragment to appear on the dialog router. The first test checks the
 * destination argument, then continues to Home and waits for the splash to close. The second test
 * seeds two catalog titles, types into the pick's search view, and reads the titles from the view
 * model's result flow.
 */
package start;

import static org.junit.Assert.assertEquals;

import app.access.Resource;
import app.di.AppContainer;
import app.home4.HomeFragment;
import app.onboarding2.OemOnboardingFragment;
import app.mode.OemOnboardingItem;
import app.startup.StartupState;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.ArrayList;
import java.util.List;

import jobs.catalog.Catalog;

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
        // Both flags are committed synchronously before Main starts, so the splash shows the
        // try-for-free button from its first frame.
        AppContainer.getExistingInstance().getUserSettings().statePrefs.edit()
                .putBoolean("show_onboarding_experiment_state", true).putBoolean("need_show_onboarding", true).commit();
        Main main = StartFixture.startMain();

        main.findSplashController().requireView().findViewById(R.id.splash_try_for_free).performClick();
        ShadowLooper.idleMainLooper();
        StartFixture.waitFor("the pick", () -> main.dialogRouterFragment.getTopFragment() instanceof OemOnboardingFragment);
        OemOnboardingFragment pick = (OemOnboardingFragment) main.dialogRouterFragment.getTopFragment();
        // The pick receives its destination through fragment arguments, and the splash's
        // destination here is Home.
        assertEquals("DESTINATION_SCREEN_HOME", pick.getArguments().getString("DESTINATION_SCREEN_KEY"));

        pick.requireView().findViewById(R.id.oem_onboarding_continue_button).performClick();
        StartFixture.waitFor("home", () -> main.getRouterFragment().getTopFragment() instanceof HomeFragment);
        StartFixture.waitFor("the splash to close", () -> main.viewModel.splashState.getValue() == StartupState.Closed);
        assertEquals(-1, main.findSplashIndex());
        // After continuing, the main router holds only Home, so nothing else remains on its stack.
        assertEquals(1, main.getRouterFragment().getFragmentCount());
    }

    @Test
    public void searchNarrowsThePickToTheTitlesNamed() {
        StartFixture.serveRegistration(server);
        Service service = StartFixture.addDeviceService(server);
        // The titles are inserted directly into the catalog under the device service's id, and the
        // finally block deletes every newspapers row for that id so later tests start from an
        // empty catalog.
        Catalog.addTitle(service, "aaa", "Alpha Times", 0);
        Catalog.addTitle(service, "bbb", "Beta Post", 0);
        try {
            AppContainer.getExistingInstance().getUserSettings().statePrefs.edit()
                    .putBoolean("show_onboarding_experiment_state", true).putBoolean("need_show_onboarding", true).commit();
            Main main = StartFixture.startMain();
            main.findSplashController().requireView().findViewById(R.id.splash_try_for_free).performClick();
            StartFixture.waitFor("the pick", () -> main.dialogRouterFragment.getTopFragment() instanceof OemOnboardingFragment);
            OemOnboardingFragment pick = (OemOnboardingFragment) main.dialogRouterFragment.getTopFragment();
            pick.searchButton.performClick();

            // Matching is checked case-insensitively: "beta" finds "Beta Post" and not "Alpha
            // Times", while "Gamma" matches nothing and gives an empty list.
            assertEquals(List.of("Beta Post"), searched(pick, "beta"));
            assertEquals(List.of(), searched(pick, "Gamma"));
        } finally {
            Catalog.db().delete("newspapers", "service_id=?", new String[]{String.valueOf(service.id)});
        }
    }

    /** The titles the pick's search lists for the typed text. */
    private static List<String> searched(OemOnboardingFragment pick, String text) {
        pick.searchView.setText(text);
        // Polling on both the filter text and a Success result avoids reading a result computed
        // for the previous query or one still loading.
        StartFixture.waitFor("the search's result", () -> text.equals(pick.viewModel.searchState.currentFilter.text)
                && pick.viewModel.searchResultsFlow.getValue() instanceof Resource.Success);
        List<String> titles = new ArrayList<>();
        // The result list can hold items that are not publications; only items wrapping a
        // Publication2 contribute a title, kept in list order.
        for (Object item : ((Resource<List<OemOnboardingItem<?>>>) pick.viewModel.searchResultsFlow.getValue()).getData()) {
            if (((OemOnboardingItem<?>) item).getItem() instanceof Publication2) titles.add(((Publication2) ((OemOnboardingItem<?>) item).getItem()).title);
        }
        return titles;
    }
}
