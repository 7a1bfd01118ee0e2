package jobs.catalog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.access.Resource;
import app.catalog2.LatestIssuesRepository;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rf.CatalogRepository;

// The rules the hub issue list rests on: the service restriction of catalog queries, and a list of several titles.
@RunWith(RobolectricTestRunner.class)
public class IssueListRulesTest {

    @Rule
    public Shop.Server server = new Shop.Server("ab12", "Alpha Times", "cd34", "Beta Post", "ef56", "Gamma Monthly");

    @Test
    public void serviceRestriction() {
        // Services count as their ids, numbers as they are; anything else selects nothing, no ids everything.
        assertEquals("c IN (" + Shop.SERVICE_ID + ",7)", CatalogRepository.inCondition(Arrays.asList(server.service, "7", "x"), "c"));
        assertEquals("1=0", CatalogRepository.inCondition(List.of("x"), "c"));
        assertEquals("1=1", CatalogRepository.inCondition(List.of(), "c"));
    }

    @Test
    public void severalTitlesShareOneIssueList() {
        server.xml("get-multiple-issue-dates", "<response><error-code>0</error-code>"
                + "<date cid='cd34'>2026-12-14</date><date cid='ab12'>2026-12-13</date></response>");
        LatestIssuesRepository repository = new LatestIssuesRepository();
        Pair<Service, String> key = new Pair<>(server.service, "ab12,cd34");
        repository.loadAllIssues(key);
        assertTrue(Shop.await(() -> repository.issueSubject(key).getValue() instanceof Resource.Success));
        String body = server.commands("get-multiple-issue-dates").get(0).body;
        assertTrue(body, body.contains("<CIDs>ab12,cd34</CIDs>") || body.contains("<CIDs>cd34,ab12</CIDs>"));
        List<String> issues = new ArrayList<>();
        for (Publication2 issue : repository.issueSubject(key).getValue().getData()) issues.add(issue.cid);
        assertEquals(List.of("cd34", "ab12"), issues);
    }

    @Test
    public void firstPageOfATitleWithNoIssuesStopsLoading() {
        // The catalog holds no title zz99, so its first page goes nowhere; later loads must still run.
        LatestIssuesRepository repository = new LatestIssuesRepository();
        Pair<Service, String> key = new Pair<>(server.service, "zz99");
        repository.loadFirstPage(key, null);
        assertTrue(Shop.await(() -> !(repository.issueSubject(key).getValue() instanceof Resource.Loading)));
    }
}
