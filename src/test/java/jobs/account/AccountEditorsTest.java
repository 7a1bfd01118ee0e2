/*
 * Drives the account details screen in a RouterHost activity against the local server. It clicks
 * rows, fills in the editor or password form that the router puts on top, and checks the requests
 * the server recorded. details() signs a user in and stores the host that the tests read the
 * router from, so each test calls it first. Every click idles the main looper, so the navigation
 * it starts is done before the next step.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evsanor.dravino.android.accounts.settings.view.ChangePasswordFragment;
import com.evsanor.dravino.android.accounts.settings.view.EditPersonalInfoFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.details.AccountDetailsFragment;
import testserver.LocalServer;

/**
 * M: from the account details screen, the user's row opens the personal info editor, whose save
 * sends the name (REST v1/accounts/current/profile) and the e-mail and reloads the user; the
 * password row opens the change-password form, which sends the current and the new password
 * (v1/accounts/current/password) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountEditorsTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    /**
     * Set by details(), and null until that has run in the current test.
     */
    private RegistrationTest.RouterHost host;

    private AccountDetailsFragment details() {
        Service service = AccountSupport.signedIn(server, AccountSupport.serviceName());
        host = Robolectric.buildActivity(RegistrationTest.RouterHost.class).setup().get();
        return AccountSupport.show(host, AccountDetailsFragment.factory.newInstance(service.id, false, false));
    }

    /**
     * Lists the recorded requests as method plus path, copied under the list's lock. It returns
     * those after the first POST to the given path, or an empty list if that POST is missing.
     */
    private java.util.List<String> requestsAfter(String path) {
        java.util.List<String> requests = new java.util.ArrayList<>();
        synchronized (server.requests) {
            for (LocalServer.Request r : server.requests) requests.add(r.method + " " + r.path);
        }
        int at = requests.indexOf("POST " + path);
        return at < 0 ? java.util.Collections.emptyList() : requests.subList(at + 1, requests.size());
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets posted work, such as fragment transactions, run before the
        // test looks at the router's top fragment.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void userRowOpensTheEditorThatSavesTheName() {
        AccountDetailsFragment details = details();
        // The row tagged user is looked up again on each poll, and the test waits until it is
        // visible, as it may not be there yet when the screen first shows.
        assertTrue(AccountSupport.await(() -> {
            View user = details.getBinding().infoContainer.findViewWithTag("user");
            return user != null && user.getVisibility() == View.VISIBLE;
        }));

        click(details.getBinding().infoContainer.findViewWithTag("user"));
        // The click has put the editor on top of the router. The cast fails if some other screen
        // opened instead.
        EditPersonalInfoFragment editor = (EditPersonalInfoFragment) host.router.getTopFragment();
        // The e-mail field filling in with the address that serveRegistration replies shows that
        // the editor has loaded the user.
        assertTrue(AccountSupport.await(() -> "reader@example.com".contentEquals(editor.view.emailInput.getText())));
        editor.view.nicknameInput.setText("Annie");
        click(editor.requireView().findViewById(R.id.account_edit_save));

        // The email request is awaited first. By then the profile POST is expected to be recorded
        // too, because findFirst().get() throws if it is missing.
        assertTrue(AccountSupport.await(() -> server.paths("/api/v1/accounts/current/email").size() == 1));
        // The profile path is also fetched with GET, so the POST is picked out. Its body carries
        // only the nickname.
        LocalServer.Request name = server.paths("/api/v1/accounts/current/profile").stream().filter(r -> r.method.equals("POST")).findFirst().get();
        assertEquals("{\"nickname\":\"Annie\"}", name.body);
        // The editor's result makes the details screen load the user again.
        assertTrue(AccountSupport.await(() -> requestsAfter("/api/v1/accounts/current/email").contains("GET /api/v1/accounts/current/profile")));
    }

    @Test
    public void passwordRowOpensTheFormThatSendsBothPasswords() {
        AccountDetailsFragment details = details();

        // The password row is clicked without waiting, unlike the user row above.
        click(details.getBinding().passwordActionView);
        ChangePasswordFragment form = (ChangePasswordFragment) host.router.getTopFragment();
        // The body checked below shows this field's text sent as currentPassword, and the confirm
        // field's text sent as newPassword. The strength field gets the new password as well.
        form.view.newPasswordLayout.getEditText().setText("reader-pass");
        form.view.confirmPasswordLayout.getEditText().setText("fresh-pass");
        form.view.strengthLayout.getEditText().setText("fresh-pass");
        click(form.view.submitButton);

        assertTrue(AccountSupport.await(() -> server.paths("/api/v1/accounts/current/password").size() == 1));
        // The body is compared as an exact string, so currentPassword must come before
        // newPassword.
        assertEquals("{\"currentPassword\":\"reader-pass\",\"newPassword\":\"fresh-pass\"}", server.paths("/api/v1/accounts/current/password").get(0).body);
        // After its request the form closes, and a different fragment becomes the router's top.
        assertTrue(AccountSupport.await(() -> host.router.getTopFragment() != form));
    }
}
