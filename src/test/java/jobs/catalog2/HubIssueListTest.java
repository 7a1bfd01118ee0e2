/*
 * Checks that an IssuesViewModel for cid ab12, built on the same LatestIssuesRepository that
 * loadAllIssues then fills, ends with a Resource.Success holding the get-issue-dates answer's days
 * in server order. After the poll succeeds, the test reads the recorded request body and formats
 * each returned date back to a day string.
 */
package jobs.catalog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.access.Resource;
import app.catalog2.LatestIssuesRepository;
import app.issues.IssuesViewModel;

import com.evsanor.dravino.android.core.catalog.IssueDateInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


// Hub issue list: a title's issue list asks get-issue-dates for that title and lists its issues, newest first.
@RunWith(RobolectricTestRunner.class)
public class HubIssueListTest {

    @Rule
    public Shop.Server server = new Shop.Server("ab12", "Alpha Times", "cd34", "Beta Post");

    @Test
    public void listsTheTitlesIssues() {
        // Two days, newest first, in the order the list must keep.
        server.xml("get-issue-dates", "<response><error-code>0</error-code>"
                + "<date>2026-12-14</date><date>2026-12-07</date></response>");
        // As the publication screen builds it: the list and the repository its pager loads through.
        LatestIssuesRepository repository = new LatestIssuesRepository();
        IssuesViewModel list = new IssuesViewModel("ab12", repository);
        // The load key is the service with the single cid; the view model only observes the
        // repository.
        repository.loadAllIssues(new Pair<>(server.service, "ab12"));
        assertTrue(Shop.await(() -> list.issues.getValue() instanceof Resource.Success));
        String body = server.commands("get-issue-dates").get(0).body;
        // The request names the title by its cid.
        assertTrue(body, body.contains("<CID>ab12</CID>"));
        List<String> days = new ArrayList<>();
        // Uses the same pattern and a fixed locale as the server's days, so each date compares as
        // an exact string.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (IssueDateInfo info : list.issues.getValue().getData()) days.add(day.format(info.date));
        assertEquals(List.of("2026-12-14", "2026-12-07"), days);
    }
}
