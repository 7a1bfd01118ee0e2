/*
 * Checks AccountDeviceParser.start, which turns one element's SAX attributes into an AccountDevice
 * added to the list given to the parser. Attributes are built with AttributesImpl, with an empty
 * namespace and the same local and qualified name.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evsanor.dravino.android.devicemanagement.model.AccountDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.helpers.AttributesImpl;

// Device limit: each activation element of the answer becomes one device of the account.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDeviceParserTest {

    private static AttributesImpl device(String lastActive) {
        AttributesImpl attributes = new AttributesImpl();
        attributes.addAttribute("", "activation-number", "activation-number", "CDATA", "A1");
        attributes.addAttribute("", "client-number", "client-number", "CDATA", "C9");
        attributes.addAttribute("", "client-name", "client-name", "CDATA", "Pixel");
        // A null argument leaves last-active-at out, for the case where the timestamp is missing.
        if (lastActive != null) {
            attributes.addAttribute("", "last-active-at", "last-active-at", "CDATA", lastActive);
        }
        attributes.addAttribute("", "created-at", "created-at", "CDATA", "100");
        return attributes;
    }

    @Test
    public void activationBecomesDevice() {
        List<AccountDevice> devices = new ArrayList<>();
        new AccountDeviceParser(devices).start(device("200"));
        AccountDevice parsed = devices.get(0);
        assertEquals("A1", parsed.activationNumber);
        assertEquals("C9", parsed.clientNumber);
        assertEquals("Pixel", parsed.clientName);
        // The numeric attributes arrive as the text "200" and "100" and come out as numbers.
        assertEquals(200, parsed.lastActiveAt);
        assertEquals(100, parsed.createdAt);
    }

    @Test
    public void activationWithoutTimestampAddsNoDevice() {
        List<AccountDevice> devices = new ArrayList<>();
        // The catch lets the test pass whether or not start throws; what counts is that the list
        // stays empty.
        try {
            new AccountDeviceParser(devices).start(device(null));
        } catch (NumberFormatException expected) {
            // the parser reports the bad element by throwing
        }
        // No half-filled device may be added when the timestamp is missing.
        assertTrue(devices.isEmpty());
    }
}
