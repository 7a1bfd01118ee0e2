/*
 * Fills the recovery field of the sign-in fragment with an e-mail padded by spaces, taps the
 * recover button and waits for the view model to reach RecoverySuccess. The recorded POST to
 * auth/RecoverPassword must carry the e-mail trimmed. The test therefore covers both the request's
 * JSON shape and the trimming of user input.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.authorization.collect.AuthorizationFragment;
import app.authorization.collect.ProfileState;
import testserver.LocalServer;

/** M: password recovery from the sign-in screen posts the e-mail to auth/RecoverPassword. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    @Test
    public void recoveryPostsTheEmailAndShowsSuccess() {
        AccountSupport.signedIn(server, AccountSupport.serviceName());
        server.rest("/api/auth/RecoverPassword", "{}");
        AuthorizationFragment fragment = AccountSupport.show(AccountSupport.host(), new AuthorizationFragment());

        // The spaces around the address are what the expected body at the end shows trimmed away.
        fragment.getBinding().authorizationRecovery.recoveryUserName.getEditText().setText(" reader@example.com ");
        fragment.getBinding().authorizationRecovery.recoveryBtnRecovery.performClick();

        // Polled because the request completes off the test thread; the state is read from the
        // fragment's view model.
        assertTrue(AccountSupport.await(() -> fragment.getViewModel().state.getValue() instanceof ProfileState.RecoverySuccess));
        LocalServer.Request request = server.paths("auth/RecoverPassword").get(0);
        assertEquals("POST", request.method);
        assertEquals("{\"logonName\":\"reader@example.com\"}", request.body);
    }
}
