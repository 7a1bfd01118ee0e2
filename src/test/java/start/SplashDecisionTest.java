package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import app.config.AppConfig;
import app.di.AppContainer;
import app.mylibrary.DraviNoSplashFragment;
import app.startup.SplashStateHandler;
import app.startup.StartupState;

import com.evsanor.dravino.android.oem.SplashState;
import com.evsanor.dravino.android.oem.SplashViewModel;
import com.evsanor.eldoradonewstimes.android.R;

import onboarding2.OnboardingStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.TestHost;

// Where the splash goes once the start's work is done (SplashStateHandler), with the flags in the
// state preferences where the splash, Main and AppSettings keep them.
@RunWith(RobolectricTestRunner.class)
public class SplashDecisionTest {

    @Rule public AppStateRule state = new AppStateRule();

    private SplashViewModel decide(OnboardingStatus status) {
        AppContainer app = AppContainer.getExistingInstance();
        SplashViewModel model = new SplashViewModel(app.getAppConfiguration(), app.getUserSettings(), app.getServiceManager());
        new SplashStateHandler(model).invoke(status);
        return model;
    }

    @Test
    public void consentThenOnboardingThenClosed() {
        AppContainer app = AppContainer.getExistingInstance();
        SharedPreferences state = app.getUserSettings().statePrefs;
        state.edit().putBoolean("show_onboarding_experiment_state", true).putBoolean("need_show_onboarding_intro", false)
                .remove("last_time_splash_login_shown").commit();

        // Terms not yet accepted: consent comes first.
        assertEquals(StartupState.GDPR, decide(OnboardingStatus.UNKNOWN).splashState.getValue());

        // Accepted: the login splash (sign-in, try for free) shows, once.
        state.edit().putBoolean("GdprAccepted", true).commit();
        assertEquals(StartupState.Authorization, decide(OnboardingStatus.UNKNOWN).splashState.getValue());
        assertTrue(state.getLong("last_time_splash_login_shown", 0) > 0);

        // Then the onboarding pick, leading to the sign-up.
        assertEquals("DESTINATION_SCREEN_SIGN_UP", ((SplashState.Message) decide(OnboardingStatus.UNKNOWN).splashResult.getValue()).text);

        // Splash passed, onboarding intro pending: the onboarding screen is asked for.
        state.edit().putBoolean("is_splash_passed", true).putBoolean("need_show_onboarding_intro", true).commit();
        assertTrue(decide(OnboardingStatus.UNKNOWN).splashResult.getValue() instanceof SplashState.Hidden);

        // The server says onboarding is completed: it is recorded and the splash closes for good.
        SplashViewModel done = decide(OnboardingStatus.COMPLETED);
        assertTrue(app.getUserSettings().isOnboardingPassed());
        assertEquals(StartupState.Closed, done.splashState.getValue());
        assertTrue(state.getBoolean("is_splash_passed", false));

        // A build that makes authorization mandatory stops a device account at sign-in.
        AppConfig.OemBuildParams params = app.getAppConfiguration().oemBuildParams;
        boolean saved = params.mandatoryAuthorization;
        params.mandatoryAuthorization = true;
        try {
            assertEquals(StartupState.Authorization, decide(OnboardingStatus.UNKNOWN).splashState.getValue());
        } finally {
            params.mandatoryAuthorization = saved;
        }
    }

    /** The DraviNo splash shows its buttons again after the reveal, whose end removes its containers' transitions. */
    @Test
    public void draviNoSplashShowsItsContentAgainAfterTheReveal() {
        DraviNoSplashFragment splash = new DraviNoSplashFragment();
        TestHost.show(splash, R.style.Theme_Dravino_Base_DayNight);
        splash.showContentState();
        ((ViewGroup) splash.requireView().findViewById(R.id.buttons_view)).setLayoutTransition(null);
        ((ViewGroup) splash.requireView().findViewById(R.id.center_logo)).setLayoutTransition(null);
        splash.showLoadingState();
        splash.showContentState();
        assertEquals(View.VISIBLE, splash.requireView().findViewById(R.id.splash_sign_in).getVisibility());
    }
}
