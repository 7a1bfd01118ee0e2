/*
 * Checks MiroVik, which is built from the SAX attributes of a zone element. It reads sponsorship,
 * id, name, country, expiration and the notification flag, maps the server's sponsorship codes to
 * local levels, and compares zones by sponsorship and id.
 */
package app.mirovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.helpers.AttributesImpl;

// Hotspot status: the get-hotspot-status zone attributes decide the sponsorship level.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiroVikTest {

    /**
     * Adds sponsorship first, then the name and value pairs in order. pairs must have an even
     * length, or the pairs[i + 1] read goes past the end of the array.
     */
    private static AttributesImpl zone(String sponsorship, String... pairs) {
        AttributesImpl attributes = new AttributesImpl();
        attributes.addAttribute("", "sponsorship", "sponsorship", "CDATA", sponsorship);
        for (int i = 0; i < pairs.length; i += 2) {
            attributes.addAttribute("", pairs[i], pairs[i], "CDATA", pairs[i + 1]);
        }
        return attributes;
    }

    @Test
    public void readsSponsoredZone() {
        // Sponsorship 1 counts as sponsored. notification-enabled 0 gives false, and
        // radiant-expiration is read as a long.
        MiroVik zone = new MiroVik(zone("1", "mirovik-id", "77", "mirovik-name", "Cafe", "current-country", "AT",
                "radiant-expiration", "1700000000", "notification-enabled", "0"));
        assertTrue(zone.isSponsored());
        assertEquals("77", zone.id);
        assertEquals("Cafe", zone.mirovikName);
        assertEquals("AT", zone.country);
        assertEquals(1700000000L, zone.expiration);
        assertFalse(zone.notificationEnabled);
    }

    @Test
    public void serverCodesMapToLocalLevels() {
        // Server code 0 stays 0, codes 2 and 3 both become 4, and code 4 becomes 2. Level 0 reads
        // as unavailable, and level 2 is not sponsored.
        assertEquals(0, new MiroVik(zone("0")).sponsorship);
        assertEquals(4, new MiroVik(zone("2")).sponsorship);
        assertEquals(4, new MiroVik(zone("3")).sponsorship);
        assertEquals(2, new MiroVik(zone("4")).sponsorship);
        assertTrue(new MiroVik(zone("0")).isUnavailable());
        assertFalse(new MiroVik(zone("4")).isSponsored());
    }

    @Test
    public void missingAttributesTakeDefaults() {
        // Without mirovik-id the id is the string 0. An unparsable expiration gives 0 rather than
        // an exception, and a missing notification flag counts as enabled.
        MiroVik zone = new MiroVik(zone("1", "radiant-expiration", "soon"));
        assertEquals("0", zone.id);
        assertEquals(0L, zone.expiration);
        assertTrue(zone.notificationEnabled);
    }

    @Test
    public void zonesCompareBySponsorshipFlagAndId() {
        MiroVik a = new MiroVik(zone("1", "mirovik-id", "5", "mirovik-name", "A"));
        MiroVik b = new MiroVik(zone("1", "mirovik-id", "5", "mirovik-name", "B"));
        // Zones with the same sponsorship and id are equal and hash alike even though their names
        // differ. Changing either the sponsorship code or the id breaks equality.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new MiroVik(zone("4", "mirovik-id", "5")));
        assertNotEquals(a, new MiroVik(zone("1", "mirovik-id", "6")));
    }
}
