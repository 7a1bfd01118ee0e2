package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.authorization.collect.AuthorizationFragment;
import app.config.AppConfig;
import app.di.AppContainer;
import registration.RegistrationFormFragment;

/** M: sign up from the sign-in screen: the in-app registration screen, or the web registration page. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private final AppConfig.OemBuildParams params = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams;
    private final boolean savedWeb = params.useWebRegistration;

    /** An activity whose router takes the screens the navigator opens. */
    public static class RouterHost extends AppCompatActivity implements navigation.RouterFragmentProvider {
        final RouterFragment router = new RouterFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, router, "router").commitNow();
        }

        public RouterFragment getPrimaryFragment() { return router; }
        public RouterFragment getSecondaryFragment() { return router; }
        public void dispatchActivityResult(int requestCode, int resultCode, Intent data) { }
        public void finishActivity2() { finish(); }
    }

    @After
    public void restoreConfig() {
        params.useWebRegistration = savedWeb;
    }

    private static RouterHost signUpFromSignIn() {
        RouterHost host = Robolectric.buildActivity(RouterHost.class).setup().get();
        AuthorizationFragment signIn = AccountSupport.show(host, new AuthorizationFragment());
        signIn.getAuthorizationForm().authorizationBtnSignup.performClick();
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void signUpOpensTheRegistrationScreenOnTheSignUpForm() {
        params.useWebRegistration = false;
        RouterHost host = signUpFromSignIn();

        Fragment screen = host.router.getTopFragment();
        assertTrue(String.valueOf(screen), screen instanceof RegistrationFormFragment);
        // The sign-in screen asked for the result under its request code.
        assertEquals(2099, screen.getArguments().getInt("requestForResult"));
        Fragment form = screen.getChildFragmentManager().findFragmentByTag("registration_content");
        assertTrue(String.valueOf(form), form instanceof AuthorizationFragment);
        assertTrue(form.getArguments().getBoolean("is_user_signing_up"));
    }

    @Test
    public void webRegistrationOpensTheRegistrationPage() {
        params.useWebRegistration = true;
        RouterHost host = signUpFromSignIn();

        Intent page = shadowOf(host).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(params.registrationUrl, page.getDataString());
        assertTrue(host.router.getTopFragment() == null);
    }

    @Test
    public void showRegistrationRules() {
        String savedUrl = params.registrationUrl;
        try {
            // The web flag without a URL falls back to the in-app screen; -1 asks for no result.
            params.useWebRegistration = true;
            params.registrationUrl = "";
            RouterHost host = Robolectric.buildActivity(RouterHost.class).setup().get();
            AppContainer.getExistingInstance().getNavigationController().showRegistration(host.router, null, -1);
            ShadowLooper.idleMainLooper();
            Fragment screen = host.router.getTopFragment();
            assertTrue(String.valueOf(screen), screen instanceof RegistrationFormFragment);
            assertFalse(screen.getArguments().containsKey("requestForResult"));
            assertTrue(shadowOf(host).getNextStartedActivity() == null);
        } finally {
            params.registrationUrl = savedUrl;
        }
    }

}
