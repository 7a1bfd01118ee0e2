/*
 * Feeds an external token to the fragment through onActivityResult and checks the whole exchange.
 * A request key comes from GetRequestKey, and an AuthorizeExtAuth POST carries that key with the
 * token and its source. Then register-by-key uses the same key, after which the service under the
 * test's name has user info. An unregister answer is prepared because the earlier signed-in
 * service is dropped on the way, which the last assertion counts.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evsanor.dravino.android.core.Service;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dalsanor.DalsaNorFragment;

/**
 * M: Piano sign-in: the Piano token is exchanged for a request key (REST ExternalAuth/GetRequestKey,
 * ExternalAuth/AuthorizeExtAuth) and the key signs the user in (XML register-by-key).
 */
@RunWith(RobolectricTestRunner.class)
public class PianoSignInTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    @Test
    public void pianoTokenBecomesASignedInUser() {
        AccountSupport.signedIn(server, AccountSupport.serviceName());
        server.xml("unregister", "<response><error-code>0</error-code></response>");
        server.rest("/api/ExternalAuth/GetRequestKey", "{\"Key\":\"K1\"}");
        server.rest("/api/ExternalAuth/AuthorizeExtAuth", "{}");
        DalsaNorFragment fragment = AccountSupport.show(AccountSupport.host(), new DalsaNorFragment());
        // The token goes under the extra constant defined in aq.c_2, and the fragment receives it
        // with request code 1 and RESULT_OK.
        Intent result = new Intent().putExtra(aq.c_2.EXTRA_TOKEN, "piano-token");

        fragment.onActivityResult(1, Activity.RESULT_OK, result);

        assertTrue(AccountSupport.await(() -> {
            Service s = AccountSupport.services().get(AccountSupport.serviceName());
            // Two register-by-key commands are awaited along with user info; the second command is
            // the one checked below for the exchanged key.
            return server.commands("register-by-key").size() == 2 && s != null && s.userInfo != null;
        }));
        // Gson parses the recorded body so that fields are compared by name whatever the JSON's
        // formatting.
        JsonObject exchange = JsonParser.parseString(server.paths("/api/ExternalAuth/AuthorizeExtAuth").get(0).body).getAsJsonObject();
        assertEquals("K1", exchange.get("Key").getAsString());
        assertEquals("piano-token", exchange.getAsJsonObject("Data").get("token").getAsString());
        assertEquals("PIANOID", exchange.getAsJsonObject("Data").get("source").getAsString());
        String body = server.commands("register-by-key").get(1).body;
        assertTrue(body, body.contains("<ticket-key>K1</ticket-key>"));
        assertEquals(1, server.commands("unregister").size());
    }
}
