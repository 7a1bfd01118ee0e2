/*
 * Checks, under Robolectric with the platform Application, that AuthUrlBuilder reads the url from
 * a command's params object and appends the token to it as a percent-encoded accessToken
 * parameter.
 */
package app.authlink;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthUrlBuilderTest {

    @Test
    public void appendsEncodedTokenToTheCommandUrl() {
        JsonObject command = JsonParser.parseString(
                "{\"params\":{\"url\":\"https://web.example/account?lang=de\"}}").getAsJsonObject();
        // The existing lang=de stays first and accessToken is joined with an ampersand. The plus
        // and equals signs become %2B and %3D, so they are not read back as a space or a
        // separator.
        assertEquals("https://web.example/account?lang=de&accessToken=a%2Bb%3D",
                AuthUrlBuilder.INSTANCE.invoke(command, "a+b="));
    }
}
