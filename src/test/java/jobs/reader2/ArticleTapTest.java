/*
 * Writes a two-page issue with one article and checks that the layout read from the zip holds it
 * on page 1 with its title and body lines. It then opens the article and waits for the reader's
 * top fragment to be an article fragment holding that article.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue.Article;
import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;

/** H tap article: the page's article (title and body text from the layout zip) opens in the text view. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTapTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void articleOpensInTextView() throws Exception {
        Issue issue = server.issue("t103", "20261128", "Article Times", "A1", "News", "A2", "News");
        // The newline splits the body into the two texts expected below.
        Reader2Fixtures.writeArticleLayout(issue, 2, "Harbour reopens", "The harbour reopened today.\nShips returned.");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        Article article = reader.issue.layout.findArticle("a1");
        assertNotNull(article);
        assertEquals(1, reader.issue.layout.getPage(1).articles.size());
        assertEquals("Harbour reopens", article.getFirstNonEmptyC(true).text);
        assertEquals(java.util.Arrays.asList("The harbour reopened today.", "Ships returned."), article.getTexts(true, true, false));
        reader.openArticleText(article);
        // Polled rather than checked at once, since the fragment need not be on top when
        // openArticleText returns.
        assertTrue(Reader2Fixtures.await(() -> reader.flowRouter.getTopBaseFragment() instanceof feed.ArticleFragment));
        assertEquals(article, ((feed.ArticleFragment) reader.flowRouter.getTopBaseFragment()).article);
    }
}
