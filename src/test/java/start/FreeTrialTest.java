package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.authorization.collect.AuthorizationFragment;
import app.startup.StartupState;
import app.ui.dialogs.PaymentOptionsFragment;

import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.oem.SplashState;
import com.evsanor.eldoradonewstimes.android.R;

import eldavel.TrialExpiredFragment;

import onboarding3.EmailAuthorization;

import registration.RegistrationFormFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

// The trial state the splash reports: a running trial shows its days left (or an expired one its
// end), and a forced state skips the trial screen and ends the splash.
@RunWith(RobolectricTestRunner.class)
public class FreeTrialTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    private static Fragment report(Main main, SplashState result) {
        main.viewModel.splashResult.setValue(result);
        ShadowLooper.idleMainLooper();
        return main.getRouterFragment().getTopFragment();
    }

    @Test
    public void trialDaysLeftThenExpiredThenForced() {
        StartFixture.serveRegistration(server);
        StartFixture.addDeviceService(server);
        Main main = StartFixture.startMain();

        Fragment running = report(main, new SplashState.Authorized(false, 5L, false));
        assertTrue(running instanceof TrialExpiredFragment);
        assertEquals("5 days of complimentary access left",
                ((TextView) running.requireView().findViewById(R.id.free_trial_title)).getText().toString());

        Fragment expired = report(main, new SplashState.Authorized(true, 0L, false));
        assertEquals("Your free trial has ended",
                ((TextView) expired.requireView().findViewById(R.id.free_trial_title)).getText().toString());

        report(main, new SplashState.Authorized(false, 0L, true));
        assertEquals(StartupState.Closed, main.viewModel.splashState.getValue());
    }

    // Signing in at the sign-up step loads the account's subscription status: a free-trial bundle
    // of a premium account shows its days left; an account without one goes on.
    @Test
    public void signUpResultLoadsTheTrialStatus() {
        long end = System.currentTimeMillis() + 3 * 86_400_000L - 60_000L;
        server.rest("web/v1/accounts/current", "{\"isPremium\":true,\"subscriptionType\":1,\"activeSubscriptions\":"
                + "[{\"isFreeTrialBundle\":true,\"endDate\":" + end + ",\"bundleId\":\"5001\"}]}");
        Main main = StartFixture.returningUserAtHome(server);

        main.onActivityResult(main.signUpRequestCode, Activity.RESULT_OK, null);
        StartFixture.waitFor("the trial screen", () -> main.getRouterFragment().getTopFragment() instanceof TrialExpiredFragment);
        assertEquals("2 days of complimentary access left", ((TextView) main.getRouterFragment().getTopFragment()
                .requireView().findViewById(R.id.free_trial_title)).getText().toString());
    }

    // E-mail at the first run's sign-up step opens the registration form; its sign-in (RESULT_OK)
    // reaches Main under the sign-up's request code, which loads the status and shows the trial.
    @Test
    public void emailAtTheSignUpStepReportsToTheSignUpRequest() {
        server.rest("web/v1/accounts/current", "{\"isPremium\":true,\"subscriptionType\":1,\"activeSubscriptions\":"
                + "[{\"isFreeTrialBundle\":true,\"endDate\":" + (System.currentTimeMillis() + 3 * 86_400_000L) + ",\"bundleId\":\"5001\"}]}");
        Main main = StartFixture.returningUserAtHome(server);

        AuthorizationFragment signUpStep = (AuthorizationFragment) report(main, new SplashState.Toggle(true));
        signUpStep.onAuthProviderSelected(new EmailAuthorization(main));
        ShadowLooper.idleMainLooper();
        ((RegistrationFormFragment) main.dialogRouterFragment.getTopFragment()).finishWithResult(Activity.RESULT_OK, null);
        StartFixture.waitFor("the trial screen", () -> main.getRouterFragment().getTopFragment() instanceof TrialExpiredFragment);
    }

    // The trial screen's buttons: Continue closes the running trial's screen and ends the splash;
    // the expired trial's Subscribe opens the payment options.
    @Test
    public void continueClosesTheTrialAndSubscribeOpensThePaymentOptions() {
        StartFixture.serveRegistration(server);
        StartFixture.addDeviceService(server);
        Main main = StartFixture.startMain();

        report(main, new SplashState.Authorized(false, 5L, false)).requireView().findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(main.getRouterFragment().getTopFragment() instanceof TrialExpiredFragment);
        assertEquals(StartupState.Closed, main.viewModel.splashState.getValue());

        report(main, new SplashState.Authorized(true, 0L, false)).requireView().findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.dialogRouterFragment.getTopFragment() instanceof PaymentOptionsFragment);
    }
}
