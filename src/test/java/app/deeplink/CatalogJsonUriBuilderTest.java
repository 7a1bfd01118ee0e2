/*
 * Checks how CatalogJsonUriBuilder and OpenPublicationUriBuilder turn JSON answers into app URIs,
 * using a Uri.Builder that the caller supplies. The query already in the builder, src=web or x=1,
 * is kept and new parameters are appended after it. The Filter entries of a navigation path map to
 * parameters by their root name, and a Publication entry switches the path to order. A lookup
 * answer's CID, together with a date taken from a path matcher, gives an open URI.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Deep-link URI mapping: the navigation-path and publication-lookup answers become app URIs.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatalogJsonUriBuilderTest {

    /**
     * Returns a new builder on each call, so no two cases share one.
     */
    private static Uri.Builder publications() {
        return Uri.parse("app://host/publications?src=web").buildUpon();
    }

    @Test
    public void filterEntriesBecomeQueryParameters() {
        // Languages takes the item's iso as language, and BaseContentCatalog takes the item's name
        // as category. PublicationTypes turns Comics into type=Magazines. A Countries item with a
        // null iso gives region from its name, while one with an iso gives country. The Unknown
        // root adds nothing.
        String path = "[{\"itemType\":\"Filter\",\"root\":{\"name\":\"Languages\"},\"item\":{\"iso\":\"de\"}},"
                + "{\"itemType\":\"Filter\",\"root\":{\"name\":\"BaseContentCatalog\"},\"item\":{\"name\":\"Sport\"}},"
                + "{\"itemType\":\"Filter\",\"root\":{\"name\":\"PublicationTypes\"},\"item\":{\"name\":\"Comics\"}},"
                + "{\"itemType\":\"Filter\",\"root\":{\"name\":\"Countries\"},\"item\":{\"iso\":null,\"name\":\"Europe\"}},"
                + "{\"itemType\":\"Filter\",\"root\":{\"name\":\"Countries\"},\"item\":{\"iso\":\"AT\",\"name\":\"Austria\"}},"
                + "{\"itemType\":\"Filter\",\"root\":{\"name\":\"Unknown\"},\"item\":{}}]";
        Object uri = new CatalogJsonUriBuilder(publications()).invoke(JsonParser.parseString(path));
        assertEquals("app://host/publications?src=web&language=de&category=Sport&type=Magazines&region=Europe&country=AT",
                uri.toString());
    }

    @Test
    public void publicationEntryOpensOrderAndEndsTheScan() {
        // Newspapers stays as type=Newspapers. The Publication entry changes the path from
        // publications to order and adds cid=1234.
        String path = "[{\"itemType\":\"Filter\",\"root\":{\"name\":\"PublicationTypes\"},\"item\":{\"name\":\"Newspapers\"}},"
                + "{\"itemType\":\"Publication\",\"item\":{\"cid\":\"1234\"}},"
                + "{\"itemType\":\"Filter\",\"root\":{\"name\":\"Languages\"},\"item\":{\"iso\":\"fr\"}}]";
        Object uri = new CatalogJsonUriBuilder(publications()).invoke(JsonParser.parseString(path));
        // The Languages filter after the Publication entry adds no language parameter, so the scan
        // stopped at the Publication.
        assertEquals("app://host/order?src=web&type=Newspapers&cid=1234", uri.toString());
    }

    @Test
    public void answerThatIsNoArrayKeepsPublications() {
        // A JSON object instead of an array leaves the builder's URI as it was.
        Object uri = new CatalogJsonUriBuilder(publications()).invoke(JsonParser.parseString("{}"));
        assertEquals("app://host/publications?src=web", uri.toString());
    }

    /**
     * The third group holds the date segment. matches() must run before a group can be read, and
     * \\w* lets an empty segment still match.
     */
    private static Matcher dateMatcher(String date) {
        Matcher matcher = Pattern.compile("/(\\w+)/(\\w+)/(\\w*)/textview").matcher("/de/paper/" + date + "/textview");
        matcher.matches();
        return matcher;
    }

    @Test
    public void publicationLookupOpensIssueWithNumericDateOnly() {
        Uri.Builder builder = Uri.parse("app://host?x=1").buildUpon();
        // A numeric date such as 20240105 is appended as date. In all three cases cid is appended
        // and the path becomes open.
        assertEquals("app://host/open?x=1&cid=c1&date=20240105",
                new OpenPublicationUriBuilder(builder, dateMatcher("20240105"))
                        .invoke(JsonParser.parseString("{\"CID\":\"c1\"}")).toString());
        // latest is not numeric, so no date parameter is added.
        assertEquals("app://host/open?x=1&cid=c1",
                new OpenPublicationUriBuilder(Uri.parse("app://host?x=1").buildUpon(), dateMatcher("latest"))
                        .invoke(JsonParser.parseString("{\"CID\":\"c1\"}")).toString());
        // An empty date segment also leaves date out.
        assertEquals("app://host/open?x=1&cid=c1",
                new OpenPublicationUriBuilder(Uri.parse("app://host?x=1").buildUpon(), dateMatcher(""))
                        .invoke(JsonParser.parseString("{\"CID\":\"c1\"}")).toString());
    }

    @Test
    public void unknownPublicationKeepsOnlyTheCopiedQuery() {
        Uri.Builder builder = Uri.parse("app://host?x=1").buildUpon();
        // A JSON null answer adds neither the open path nor cid, so only the builder's own query
        // remains.
        assertEquals("app://host?x=1",
                new OpenPublicationUriBuilder(builder, dateMatcher("20240105")).invoke(JsonParser.parseString("null")).toString());
    }
}
