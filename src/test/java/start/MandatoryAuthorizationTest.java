package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.authorization.collect.AuthorizationFragment;
import app.config.AppConfig;
import app.di.AppContainer;
import app.startup.StartupState;

import com.evsanor.dravino.android.oem.Main;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

// A build with mandatory authorization: once the device service is checked, Main blocks the app
// with "Please sign in" while no registered user is signed in: sign-in opens the authorization
// screen, which offers the providers and the sign-in form; closing the prompt leaves the app.
@RunWith(RobolectricTestRunner.class)
public class MandatoryAuthorizationTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    private final AppConfig.OemBuildParams params = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams;
    private final boolean saved = params.mandatoryAuthorization;

    @After
    public void restoreConfig() {
        params.mandatoryAuthorization = saved;
    }

    @Test
    public void deviceAccountMustSignIn() {
        StartFixture.serveRegistration(server);
        StartFixture.addDeviceService(server);
        AppContainer.getExistingInstance().getUserSettings().statePrefs.edit().putBoolean("GdprAccepted", true).commit();
        params.mandatoryAuthorization = true;

        Main main = StartFixture.startMain();

        StartFixture.waitFor("the sign-in prompt", () -> main.authorizationDialog.dialog != null && main.authorizationDialog.dialog.isShowing());
        AlertDialog prompt = main.authorizationDialog.dialog;
        assertEquals("Please sign in to continue.", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The splash stays, showing its sign-in state, and remembers when it did.
        StartFixture.waitFor("the authorization state", () -> main.viewModel.splashState.getValue() == StartupState.Authorization);
        assertTrue(main.viewModel.userSettings.statePrefs.getLong("last_time_splash_login_shown", 0L) > 0L);

        // Sign in opens the authorization screen over the splash.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.dialogRouterFragment.getTopFragment() instanceof AuthorizationFragment);
        // It offers the sign-in providers; e-mail turns to the sign-in form.
        AuthorizationFragment signIn = (AuthorizationFragment) main.dialogRouterFragment.getTopFragment();
        StartFixture.waitFor("the providers", () -> described(signIn.getBinding().content.socialContainer, "Sign in with email") != null);
        described(signIn.getBinding().content.socialContainer, "Sign in with email").performClick();
        assertTrue(signIn.authorizationForm.authorizationBtnAuthorize.isShown());
        signIn.finish();
        ShadowLooper.idleMainLooper();

        // Asked again, closing the prompt leaves the app.
        main.showAuthorizationDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    private static android.view.View described(android.view.View view, String description) {
        if (view.isShown() && view.isClickable() && description.contentEquals(view.getContentDescription() != null ? view.getContentDescription() : view instanceof TextView ? ((TextView) view).getText() : "")) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = described(((android.view.ViewGroup) view).getChildAt(i), description);
            if (found != null) return found;
        }
        return null;
    }
}
