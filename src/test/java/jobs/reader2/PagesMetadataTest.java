/*
 * Checks two server-fed parts of opening an issue from an online service. The first test stubs
 * pagesmetadata with statistics for region r1 and the pagesets endpoint with set ps7, writes an
 * article with region-id r1, sets the issue's serviceName to the online service, and waits for the
 * article's id, its comment count and the page sets. The second queues two offline comment actions
 * for article a1 before opening and expects the article to show two comments, then deletes the
 * queued rows.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue.Article;
import app.issue2.Issue;
import app.offline.actions.CommentAction;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.Service;

/**
 * H issue layout data: opening an issue from an online service fetches its page sets
 * (v1/issues/{code}/pagesets) and the articles' comments and votes (pagesmetadata).
 */
@RunWith(RobolectricTestRunner.class)
public class PagesMetadataTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void pageSetsAndArticleStatisticsComeFromServer() throws Exception {
        // A signed-in registered reader (the default service), and the issue's online service.
        Service[] services = server.signInOnline();
        // The reply is matched to the layout article by RegionId r1, which gives it ArticleId 9001
        // and 3 comments.
        server.rest("rest/pagesmetadata", "[{\"Articles\":[{\"RegionId\":\"r1\",\"ArticleId\":\"9001\","
                + "\"Comments\":3,\"LikeIt\":5,\"HateIt\":1}]}]");
        Issue issue = server.issue("t105", "20261126", "Stats Herald", "A1", "News");
        server.rest("rest/v1/issues/" + issue.issueCode + "/pagesets", "{\"pageSets\":[{\"id\":\"ps7\",\"pages\":[1]}]}");
        Reader2Fixtures.writeArticleLayout(issue, 1, "Dock strike ends", "Workers returned.");
        // Setting serviceName to the online service sends the reader's requests to the local REST
        // base.
        issue.serviceName = services[1].name;
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        Article article = reader.issue.layout.findArticle("a1");
        assertTrue(Reader2Fixtures.await(() -> "9001".equals(article.articleId)));
        // The metadata request carries the issue code as its issue parameter.
        assertTrue(server.paths("pagesmetadata").get(0).query.contains("issue=" + issue.issueCode));
        assertEquals(3, article.commentsCount);
        assertTrue(Reader2Fixtures.await(() -> reader.issue.layout.pageSets != null && !reader.issue.layout.pageSets.isEmpty()));
        assertEquals("ps7", reader.issue.layout.pageSets.get(0).id);
        assertTrue(reader.issue.layout.pageSets.get(0).pages.contains(1));
    }

    @Test
    public void commentsQueuedOfflineShowOnThePageShown() throws Exception {
        Service[] services = server.signInOnline();
        Issue issue = server.issue("t106", "20261127", "Queue Herald", "A1", "News");
        Reader2Fixtures.writeArticleLayout(issue, 1, "Ferry timetable changes", "New times from Monday.");
        issue.serviceName = services[1].name;
        // Two identical comment actions, each awaited with blockingGet, so both are queued before
        // the reader opens.
        for (int i = 0; i < 2; i++) {
            app.di.AppContainer.getExistingInstance().navigationHelper.submitAction(services[1],
                    new CommentAction("add", issue.issueCode, null, "a1", "s", "Noted", null)).blockingGet();
        }
        try {
            NewspaperView reader = Reader2Fixtures.open(issue, null);
            Article article = reader.issue.layout.findArticle("a1");
            assertTrue(Reader2Fixtures.await(() -> article.commentsCount == 2));
        } finally {
            // Queued actions are stored per service; deleting them keeps them out of other tests.
            app.di.AppContainer.getExistingInstance().databaseHelper.getWritableDatabase().delete("offline_actions",
                    "service_id=?", new String[]{String.valueOf(services[1].id)});
        }
    }
}
