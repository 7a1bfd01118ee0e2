/*
 * Checks UrlBuilder.buildUrl and splitUrl: which parameters are appended, in what order and how
 * they are encoded.
 */
package app.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlBuilderTest {

    private final UrlBuilder builder = new UrlBuilder();

    @Test
    public void appendsParametersInOrderAndSkipsAbsentOnes() {
        // The Date wins over the date string "ignored", and month 0 is January, giving
        // date=20240105. The ver value "0" and the null add nothing, and the space in cid becomes
        // %20. The URL already has a query, so the parameters follow with &.
        UrlBuilder.UrlParameters parameters = new UrlBuilder.UrlParameters("abc 1", 3,
                new GregorianCalendar(2024, 0, 5).getTime(), "ignored", 2, "0", null, 600, "t");
        assertEquals("http://host/get?x=1&cid=abc%201&v=2&date=20240105&page=3&height=600&ticket=t",
                builder.buildUrl("http://host/get?x=1", parameters));
    }

    @Test
    public void dateStringServesOnlyWithoutDateAndEmptyUrlGivesNothing() {
        UrlBuilder.UrlParameters parameters = new UrlBuilder.UrlParameters(null, null, null, "20231231", null, "7", null, null, null);
        // With no Date the date string is used as given, and without an existing query the first
        // parameter opens with ?.
        assertEquals("http://h/p?ver=7&date=20231231", builder.buildUrl("http://h/p", parameters));
        assertEquals("", builder.buildUrl("", parameters));
        assertNull(builder.splitUrl(null, parameters));
        // getSecond holds the query part built for the URL.
        assertEquals("?ver=7&date=20231231", builder.splitUrl("http://h/p", parameters).getSecond());
    }
}
