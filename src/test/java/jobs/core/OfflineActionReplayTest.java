/*
 * Checks that comment actions queued for a service are counted onto the matching articles of an
 * issue by ApplyOfflineActionsTask. It also checks that a queued action can be found by its kind
 * and content and then deleted by its id. Actions go through the collections cache's submitAction
 * into offline_actions, the task reads them back for the issue's service name, and the adapter
 * queries and deletes single rows. tearDown deletes every offline_actions row with this service's
 * id before removing the service.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue.Article;
import app.issue.IssueLayout;
import app.issue2.ApplyOfflineActionsTask;
import app.issue2.Issue;
import app.offline.OfflineActionDbAdapter;
import app.offline.actions.CommentAction;
import app.offline.actions.CreateCollectionAction;
import app.provider.CollectionsCache;

// Offline action replay: actions made offline are queued in offline_actions (the container's
// collections cache); ApplyOfflineActionsTask shows the queued comments on the issue's articles.
@RunWith(RobolectricTestRunner.class)
public class OfflineActionReplayTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own service; its id
     * scopes the rows tearDown deletes.
     */
    private final Service service = CoreFixture.addService("OfflineSvc", CoreFixture.deadUrl());

    @After
    public void tearDown() {
        CoreFixture.app().databaseHelper.getWritableDatabase().delete("offline_actions", "service_id=?",
                new String[]{String.valueOf(service.id)});
        CoreFixture.removeService(service);
    }

    /**
     * Builds an article that has only its title set; the same strings go into articleKeys so the
     * two lists line up by index.
     */
    private static Article article(String title) {
        Article article = new Article();
        article.title = title;
        return article;
    }

    @Test
    public void queuedCommentsAreCountedPerArticle() {
        CollectionsCache queue = CoreFixture.app().navigationHelper;
        // art-1 is queued twice and art-2 once, so the expected counts are 2, 1 and 0 for art-3;
        // blockingGet waits for each insert, and its result must be positive.
        for (String articleId : new String[]{"art-1", "art-1", "art-2"}) {
            assertTrue(queue.submitAction(service, new CommentAction("add", "issue", null, articleId, "s", "t", null)).blockingGet() > 0);
        }
        // A collection action is queued alongside the comments; it must leave every comment count
        // unchanged, and it is used below to test lookup and deletion.
        CreateCollectionAction create = new CreateCollectionAction("Later", true);
        queue.submitAction(service, create).blockingGet();

        Issue issue = new Issue();
        issue.serviceName = service.getName();
        issue.layout = new IssueLayout();
        // List.of returns an immutable list, so it is copied into an ArrayList before being handed
        // to the issue.
        issue.layout.articles = new ArrayList<>(List.of(article("art-1"), article("art-2"), article("art-3")));
        issue.layout.articleKeys = new ArrayList<>(List.of("art-1", "art-2", "art-3"));
        // run is called directly on the test thread, so the counts are in place when it returns.
        new ApplyOfflineActionsTask(issue, true, null).run();

        assertEquals(2, issue.layout.articles.get(0).commentsCount);
        assertEquals(1, issue.layout.articles.get(1).commentsCount);
        assertEquals(0, issue.layout.articles.get(2).commentsCount);

        // A queued action is found by its kind and path, and dropped by its id once sent.
        long id;
        // try-with-resources closes this cursor before deleteAction runs.
        try (Cursor row = OfflineActionDbAdapter.queryAction(service, create)) {
            assertTrue(row.moveToFirst());
            id = row.getLong(row.getColumnIndex("action_id"));
            // The stored JSON must hold the title "Later", which ties the found row to this
            // CreateCollectionAction rather than to a comment.
            assertTrue(row.getString(row.getColumnIndex("action_data")).contains("\"title\":\"Later\""));
        }
        OfflineActionDbAdapter.deleteAction(service, id);
        try (Cursor row = OfflineActionDbAdapter.queryAction(service, create)) {
            // A second query for the same action finds no row, showing that the delete by id
            // removed it.
            assertFalse(row.moveToFirst());
        }
    }
}
