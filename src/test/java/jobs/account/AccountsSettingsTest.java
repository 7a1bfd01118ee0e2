/*
 * Checks that deauthorizing the selected account in the accounts settings view model sends one XML
 * unregister and one register-device command. Afterwards the service stored under the test's
 * service name must report itself as a device account. The stub server's answers are set up before
 * any event is handled, and the account is selected first so that the deauthorize event acts on
 * it.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.accounts.settings.AccountsViewModel;
import app.accounts.settings.ProfileEvent;

/** M: deauthorizing the selected account in the accounts settings (XML unregister), then the device account again. */
@RunWith(RobolectricTestRunner.class)
public class AccountsSettingsTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    @Test
    public void deauthorizeUnregistersAndFallsBackToTheDeviceAccount() {
        Service user = AccountSupport.signedIn(server, AccountSupport.serviceName());
        // Error code 0 makes the unregister succeed; serveRegistration prepares the
        // register-device answer that the fallback registration reads.
        server.xml("unregister", "<response><error-code>0</error-code></response>");
        AccountSupport.serveRegistration(server, "register-device", AccountSupport.serviceName());
        AccountsViewModel viewModel = AccountSupport.viewModel(AccountSupport.host(), AccountsViewModel.class);
        viewModel.handleEvent(new ProfileEvent.SelectService(user));

        viewModel.handleEvent(ProfileEvent.Deauthorize.INSTANCE);

        // The fallback runs off the test thread, so the test polls until the service under that
        // name is a device account; the null check covers the gap between unregister and
        // re-registration.
        assertTrue(AccountSupport.await(() -> {
            Service now = AccountSupport.services().get(AccountSupport.serviceName());
            return now != null && now.isDeviceAccount();
        }));
        // Exactly one of each command guards against retries or a duplicated fallback
        // registration.
        assertEquals(1, server.commands("unregister").size());
        assertEquals(1, server.commands("register-device").size());
    }
}
