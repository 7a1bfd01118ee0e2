/*
 * Checks that adding an article that the stubbed endpoint reports as in no collection runs the
 * completion callback, sends a PUT that names only the read-later collection, and records that
 * collection on the article itself.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.issue.Article;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import social.gift.ReadLaterKt;

/** Read later: an article in no collection is put into the read-later collection (v1/articles/{id}/collections/). */
@RunWith(RobolectricTestRunner.class)
public class ReadLaterTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void savesTheArticleForLater() {
        Feeds.service(server);
        server.rest("api/v1/articles/a1/collections/", "{\"collections\":[]}");
        Article article = new Article();
        article.title = "a1";
        article.firstPage = new app.issue.TextBlock("Harbour reopens");
        // A one-slot array lets the lambda count its calls, since captured locals must be
        // effectively final.
        int[] completions = {0};
        ReadLaterKt.addToReadLater(app.session.AppSession.getCurrentService(), article, () -> {
                    completions[0]++;
                    return kotlin.Unit.INSTANCE;
                }).subscribe();
        // This is checked right after subscribe with no wait, so the callback must already have
        // run once. The PUT, by contrast, is only awaited.
        assertEquals(1, completions[0]);
        assertTrue(Feeds.await(() -> Feeds.sent(server, "PUT", "v1/articles/a1/collections/") != null));
        assertEquals("{\"collections\":[{\"id\":\"readlater\"}]}", Feeds.sent(server, "PUT", "v1/articles/a1/collections/").body);
        // The article's own collection list must change as well, not just the server's copy.
        assertTrue(article.collections.contains("readlater"));
    }
}
