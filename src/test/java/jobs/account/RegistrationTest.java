/*
 * Covers sign-up from the sign-in screen. RouterHost is a minimal activity whose single
 * RouterFragment serves as both primary and secondary router, so screens the navigator opens land
 * on one stack that tests read with getTopFragment. Tests change the shared useWebRegistration
 * flag, and once registrationUrl, on the app's build parameters; restoreConfig puts the flag back
 * after each test. The paths covered are the in-app form opened from sign-in or from the e-mail
 * choice, a full create-account submission, the form kept across activity recreation, the web
 * registration intent, and the fallback when the web flag has no URL.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evsanor.dravino.android.accounts.registration.view.CreateAccountView;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import app.authorization.collect.AuthorizationFragment;
import app.config.AppConfig;
import app.di.AppContainer;
import registration.RegistrationFormFragment;
import testserver.LocalServer;

/** M: sign up from the sign-in screen: the in-app registration screen (the create-account form), or the web registration page. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    /**
     * The params object is shared app-wide, so its original web flag is captured when the test
     * instance is built and restored after each test.
     */
    private final AppConfig.OemBuildParams params = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams;
    private final boolean savedWeb = params.useWebRegistration;

    /** An activity whose router takes the screens the navigator opens. */
    public static class RouterHost extends AppCompatActivity implements navigation.RouterFragmentProvider {
        final RouterFragment router = new RouterFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate because AppCompatActivity refuses
            // to run under a non-AppCompat theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            // commitNow attaches the router synchronously, so it is ready before any test hands it
            // a screen.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, router, "router").commitNow();
        }

        public RouterFragment getPrimaryFragment() { return router; }
        public RouterFragment getSecondaryFragment() { return router; }
        /**
         * Activity results are dropped; no test here reads one.
         */
        public void dispatchActivityResult(int requestCode, int resultCode, Intent data) { }
        public void finishActivity2() { finish(); }
    }

    @After
    public void restoreConfig() {
        params.useWebRegistration = savedWeb;
    }

    /**
     * Shows the sign-in fragment, taps its sign-up button and idles the main looper so the
     * navigation posted by the click has run before the host is returned.
     */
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
        assertTrue(String.valueOf(screen.getView()), screen.getView() instanceof CreateAccountView);
    }

    @Test
    public void emailChoiceOfTheSignUpScreenOpensTheForm() {
        params.useWebRegistration = false;
        RouterHost host = Robolectric.buildActivity(RouterHost.class).setup().get();
        AuthorizationFragment signUp = new AuthorizationFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_user_signing_up", true);
        signUp.setArguments(args);
        RouterFragment.replaceFragmentUnique$default(host.router, signUp, null, null, 6, null);
        ShadowLooper.idleMainLooper();
        // Choosing the e-mail provider on the sign-up screen is expected to push the registration
        // form onto the router.
        signUp.onAuthProviderSelected(new onboarding3.EmailAuthorization(host));
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(host.router.getTopFragment()), host.router.getTopFragment() instanceof RegistrationFormFragment);
    }

    @Test
    public void createAccountFormSignsUpTheNewAccount() {
        // Prepares the universal-register answer that the submitted form's registration reads.
        AccountSupport.serveRegistration(server, "universal-register", AccountSupport.serviceName());
        RouterHost host = Robolectric.buildActivity(RouterHost.class).setup().get();
        RegistrationFormFragment screen = new RegistrationFormFragment();
        screen.setArguments(new Bundle());
        RouterFragment.replaceFragmentUnique$default(host.router, screen, null, null, 6, null);
        ShadowLooper.idleMainLooper();
        CreateAccountView form = (CreateAccountView) screen.requireView();
        ((EditText) form.findViewById(R.id.user_email)).setText("new.reader@example.com");
        ((EditText) form.findViewById(R.id.user_pwd)).setText("new-pass");
        // The promo opt-in is checked, and both allow flags in the later notification-settings
        // body come out true.
        form.commonPromoCheckBox.setChecked(true);
        // The build names a cookie policy: sign-up waits for its box.
        form.cookiePolicy.setChecked(true);
        // Asserting enabled first makes a blocked form fail here instead of letting the click
        // silently do nothing.
        assertTrue(form.signUpButton.isEnabled());
        form.signUpButton.performClick();

        // The e-mail choices go out once the new account is registered.
        assertTrue(AccountSupport.await(() -> choices().size() == 1));
        assertTrue(AccountSupport.services().get(AccountSupport.serviceName()).isRegisteredUser());
        String body = server.commands("universal-register").get(0).body;
        // The typed e-mail and password must appear as adjacent user-name and user-password
        // elements of the XML body.
        assertTrue(body, body.contains("<user-name>new.reader@example.com</user-name><user-password>new-pass</user-password>"));
        assertEquals("{\"allowSendMessage\":true,\"allowSendEmailMessage\":true}", choices().get(0).body);
        // The form closed with the new account.
        assertTrue(AccountSupport.await(() -> host.router.getTopFragment() == null));
    }

    /** The e-mail choices sent (the user info's own reads of them are GETs). */
    private List<LocalServer.Request> choices() {
        // Filtering out GETs leaves only sends, so there is one entry per submission of the e-mail
        // choices.
        return server.paths("/api/v1/accounts/current/notificationsettings").stream()
                .filter(r -> !r.method.equals("GET")).collect(Collectors.toList());
    }

    @Test
    public void recreatedRegistrationScreenKeepsItsForm() {
        // The ActivityController is kept so that the same activity can be recreated later.
        ActivityController<RouterHost> host = Robolectric.buildActivity(RouterHost.class).setup();
        // The fragment factory's createPresenter supplies the registration screen, which holds the
        // form as a child fragment tagged registration_form.
        RouterFragment.replaceFragmentUnique$default(host.get().router, AppContainer.getExistingInstance().getNavigationController().fragmentFactory.createPresenter(), null, null, 6, null);
        ShadowLooper.idleMainLooper();
        // A uiMode (night) change recreates the activity; the restored screen keeps its form in view.
        host.recreate();
        ShadowLooper.idleMainLooper();
        // The restored router (the new activity adds an empty one over it).
        RouterFragment router = (RouterFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        // The form is looked up by tag in the top screen's child fragment manager, showing the
        // restored screen rebuilt its child.
        Fragment form = router.getTopFragment().getChildFragmentManager().findFragmentByTag("registration_form");
        // isShown needs the view and all its ancestors visible and attached, so a form that is
        // restored but hidden fails.
        assertTrue(String.valueOf(form), form.requireView() instanceof CreateAccountView && form.requireView().isShown());
    }

    @Test
    public void webRegistrationOpensTheRegistrationPage() {
        params.useWebRegistration = true;
        RouterHost host = signUpFromSignIn();

        // With the web flag on, the sign-up click starts a VIEW intent on the configured URL and
        // pushes no screen onto the router.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(params.registrationUrl, page.getDataString());
        assertTrue(host.router.getTopFragment() == null);
    }

    @Test
    public void showRegistrationRules() {
        // registrationUrl is saved and restored in finally, because restoreConfig resets only the
        // web flag.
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
            // With -1 the arguments lack requestForResult, unlike the 2099 request code set when
            // sign-in opens the screen.
            assertFalse(screen.getArguments().containsKey("requestForResult"));
            assertTrue(shadowOf(host).getNextStartedActivity() == null);
        } finally {
            params.registrationUrl = savedUrl;
        }
    }

}
