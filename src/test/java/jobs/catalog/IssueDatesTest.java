/*
 * Checks the two issue-date fetch paths against the server rule, which answers with one canned XML
 * reply. The single-title fetcher and the multi-title task both get the same three dates. Each
 * must return IssueDateInfo entries newest first, with per-date attributes carried over. The test
 * then reads back the request body the server received. The days helper turns a result into
 * yyyy-MM-dd strings so the order can be compared as a plain list.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;

import app.catalog2.FetchIssueDatesTask;
import app.catalog2.IssueDatesFetcher;
import app.catalog2.LatestIssuesRepository;

import com.evsanor.dravino.android.core.catalog.IssueDateInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Pick issue date: get-issue-dates / get-multiple-issue-dates give the calendar its issue dates, newest first.
@RunWith(RobolectricTestRunner.class)
public class IssueDatesTest {

    /**
     * The dates are out of order (01, 14, 07), so the assertions prove sorting. The first date
     * carries issue-version 2 and the second a cid, and the tests check that both survive into the
     * parsed entries.
     */
    private static final String DATES = "<response><error-code>0</error-code><date issue-version='2'>2026-12-01</date>"
            + "<date cid='bbb'>2026-12-14</date><date>2026-12-07</date></response>";

    @Rule
    public Catalog.Server server = new Catalog.Server();
    /**
     * Locale.US keeps parsing and formatting in ASCII digits whatever the device locale is.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * The casts are unchecked: anything but a List of IssueDateInfo fails the test with a
     * ClassCastException.
     */
    private List<String> days(Object infos) {
        List<String> out = new ArrayList<>();
        for (Object info : (List<?>) infos) out.add(day.format(((IssueDateInfo) info).date));
        return out;
    }

    @Test
    public void issueDatesOfOneTitleUpToTheEndDate() throws Exception {
        server.xml("get-issue-dates", DATES);
        // The fetcher takes its end date through a Kotlin ObjectRef, set here to 2026-12-07.
        Ref.ObjectRef<Date> end = new Ref.ObjectRef<>();
        end.element = day.parse("2026-12-07");
        Object dates = new IssueDatesFetcher(List.of("aaa"), new Pair<>(server.service, "aaa"), true,
                new LatestIssuesRepository(31, 1000), end).call();
        // With the end at 2026-12-07, the 2026-12-14 date is left out and the other two come back
        // newest first. The 2026-12-01 entry, now second, still has issue-version 2.
        assertEquals(List.of("2026-12-07", "2026-12-01"), days(dates));
        assertEquals(2, ((IssueDateInfo) ((List<?>) dates).get(1)).issueVersion);
        String body = server.commands("get-issue-dates").get(0).body;
        // The expected limit equals the 31 passed to LatestIssuesRepository above.
        assertEquals(true, body.contains("<CID>aaa</CID><end-date>2026-12-07</end-date><format>simple</format><limit>31</limit>"));
    }

    @Test
    public void issueDatesOfSeveralTitles() throws Exception {
        server.xml("get-multiple-issue-dates", DATES);
        // Here the end ref is left empty and a skip of 3 is passed, which the request body must
        // carry.
        Object dates = new FetchIssueDatesTask(List.of("aaa", "bbb"), new Ref.ObjectRef<>(), false,
                new LatestIssuesRepository(31, 1000), 3, new Pair<>(server.service, "aaa,bbb")).call();
        // With no end date, all three dates come back, newest first: 14, 07, 01.
        assertEquals(List.of("2026-12-14", "2026-12-07", "2026-12-01"), days(dates));
        // The newest entry is the one that had cid='bbb', so that attribute reaches the parsed
        // entry.
        assertEquals("bbb", ((IssueDateInfo) ((List<?>) dates).get(0)).cid);
        String body = server.commands("get-multiple-issue-dates").get(0).body;
        assertEquals(true, body.contains("<CIDs>aaa,bbb</CIDs><skip>3</skip></request>"));
    }
}
