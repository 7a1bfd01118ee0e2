/*
 * Signs in through AuthorizationController against a universal-register answer with error 201 and
 * two listed activations. The test checks that an AlertDialog appears whose positive button reads
 * the manage-devices string. It also checks that no service is stored under the test's service
 * name, so a refused sign-in leaves no account behind. The rule here is the plain LocalServer
 * rather than AccountSupport.Server, and nothing is signed in beforehand.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.auth.AuthorizationController;
import testserver.LocalServer;

/** M: a sign-in refused for too many devices (universal-register error 201) offers to manage the devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLimitTest {

    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void tooManyDevicesOffersDeviceManagement() {
        // The two activations differ in client and last-active-at, giving the device-management
        // offer more than one device to list.
        server.xml("universal-register", "<response><error-code>201</error-code><error-message>Too many devices</error-message>"
                + "<user-activations><user-name>reader@example.com</user-name>"
                + "<activation activation-number='A1' client-number='C1' client-name='Old phone' last-active-at='200' created-at='100'/>"
                + "<activation activation-number='A2' client-number='C2' client-name='Tablet' last-active-at='300' created-at='100'/></user-activations></response>");
        AppCompatActivity activity = AccountSupport.host();
        AuthorizationController controller = new AuthorizationController(activity, false);

        controller.registerService("reader@example.com", "secret", "Phone", AccountSupport.serviceName());

        // The dialog shows up after the asynchronous register call, so the test polls until the
        // latest dialog is an AlertDialog that is showing.
        assertTrue(AccountSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.manage_devices), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A null entry in the services map shows the refused registration stored nothing under
        // that name.
        assertEquals(null, AccountSupport.services().get(AccountSupport.serviceName()));
    }
}
