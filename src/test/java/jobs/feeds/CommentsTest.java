/*
 * Opens article a1 with a GetItems reply and a one-comment GetComments reply, waiting for the
 * comment's text. It then checks that the first comments request named the article.
 */
package jobs.feeds;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comments: the article screen loads the article's thread (articlecomments/GetComments) and shows its comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void articleShowsItsComments() {
        Feeds.service(server);
        server.rest("api/articles/GetItems", "{\"Articles\":[" + Feeds.gaArticle("a1", "Harbour reopens", "Ships are back in port.") + "]}");
        server.rest("api/articlecomments/GetComments", "{\"ArticleId\":\"a1\",\"CommentCount\":1,"
                + "\"Comments\":[{\"Id\":\"k1\",\"Text\":\"Great news for the town\"}]}");
        // The comment's text, not the body text, is given here; the returned fragment is not used.
        Feeds.openArticle("a1", "Great news for the town");
        // get(0) is the first GetComments request recorded; its query must name a1.
        String query = server.paths("articlecomments/GetComments").get(0).query;
        assertTrue(query, query.contains("articleId=a1"));
    }
}
