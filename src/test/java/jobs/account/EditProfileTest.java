/*
 * Binds EditPersonalInfoView to the user profile repository for the signed-in service, then waits
 * for the loaded e-mail to fill its input. It then submits a changed e-mail and nickname. The
 * view's onDismiss callback flips an AtomicBoolean, which is how the test learns the save finished
 * before it inspects the recorded POST to the current account's email path.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.accounts.settings.view.EditPersonalInfoView;
import com.evsanor.dravino.android.core.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import app.di.AppContainer;
import testserver.LocalServer;

/** M: editing the personal info loads the user (REST v1/accounts/current/profile) and saves the e-mail (v1/accounts/current/email). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    @Test
    public void loadsTheUserThenSavesTheNewEmail() {
        Service service = AccountSupport.signedIn(server, AccountSupport.serviceName());
        EditPersonalInfoView view = new EditPersonalInfoView(AccountSupport.host(), null);
        AtomicBoolean dismissed = new AtomicBoolean();
        view.onDismiss = () -> dismissed.set(true);
        // setService is given the service id before bind starts the load.
        view.setService(service.id);
        view.bind(AppContainer.getExistingInstance().userProfileRepositoryProvider.get());

        // contentEquals compares against the Editable directly; the expected value is the fixture
        // e-mail served for the signed-in user.
        assertTrue(AccountSupport.await(() -> "reader@example.com".contentEquals(view.emailInput.getText())));
        view.emailInput.setText("new@example.com");
        view.nicknameInput.setText("ann");
        view.submit();

        assertTrue(AccountSupport.await(dismissed::get));
        LocalServer.Request save = server.paths("/api/v1/accounts/current/email").get(0);
        assertEquals("POST", save.method);
        // The body holds only the e-mail, so the nickname typed in is not part of this request.
        assertEquals("{\"email\":\"new@example.com\"}", save.body);
    }
}
