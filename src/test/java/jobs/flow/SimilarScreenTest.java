/*
 * Stubs articles/a1/similars with one item, shows a SimilarFragment holding an article whose title
 * field is a1, and waits for the similar article's title to appear.
 */
package jobs.flow;

import static org.junit.Assert.assertTrue;

import app.issue.Article;
import app.issue.TextBlock;

import feed.SimilarFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Similar stories screen: an article's related articles (articles/{id}/similars) as a flow list. */
@RunWith(RobolectricTestRunner.class)
public class SimilarScreenTest {
    @Rule public Flows server = new Flows();

    @Test
    public void similarScreenListsTheRelatedStories() {
        server.service();
        server.rest("api/articles/a1/similars", "{\"Items\":" + Flows.item("s1", "Another storm") + "}");
        Article article = new Article();
        article.title = "a1";
        article.firstPage = new TextBlock("Storm hits the coast");
        SimilarFragment screen = new SimilarFragment();
        // The article is set before the fragment is shown, and its title a1 matches the stubbed
        // similars path.
        screen.article = article;
        Flows.show(screen);
        assertTrue(Flows.showsWithin(screen, "Another storm"));
    }
}
