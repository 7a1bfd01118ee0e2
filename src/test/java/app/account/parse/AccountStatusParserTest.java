/*
 * Checks that AccountStatusParser reads the profile from the account-status element inside a data
 * element. The parse helper writes the XML text itself and lets XmlNode build the tree, so each
 * test only lists attribute names and values.
 */
package app.account.parse;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.access.UserSocialProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xml.XmlNode;

// User profile fetch: the get-user-profile account-status element becomes the user's profile.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountStatusParserTest {

    /**
     * Arguments come as name, value pairs, so their count must be even. Values are written without
     * escaping, so they must hold no quote, < or &.
     */
    private static UserSocialProfile parse(String... attributes) throws Exception {
        StringBuilder xml = new StringBuilder("<data><account-status");
        for (int i = 0; i < attributes.length; i += 2) {
            xml.append(' ').append(attributes[i]).append("=\"").append(attributes[i + 1]).append('"');
        }
        // parseString resets the node and refills it as the data root, with account-status as its
        // child.
        XmlNode data = new XmlNode("data");
        data.parseString(xml.append("/></data>").toString());
        return new AccountStatusParser().parse(data);
    }

    @Test
    public void readsProfileFromAccountStatus() throws Exception {
        UserSocialProfile profile = parse("first-name", "Ann", "last-name", "Lee", "user-name", "ann1",
                "logon-name", "ann@example.org", "profile-photo-url", "http://img/1", "user-registered-country", "AT");
        // The full name joins the first and last names with one space.
        assertEquals("Ann Lee", profile.getFullName());
        assertEquals("ann1", profile.getUserName());
        assertEquals("ann@example.org", profile.getLogonName());
        assertEquals("http://img/1", profile.getProfilePhotoUrl());
        assertEquals("AT", profile.getUserRegisteredCountry());
    }

    @Test
    public void missingNamesLeaveNoStraySpace() throws Exception {
        assertEquals("Ann", parse("first-name", "Ann").getFullName());
        assertEquals("Lee", parse("last-name", "Lee").getFullName());
        // With neither name the full name is the empty string, not null.
        assertEquals("", parse().getFullName());
    }
}
