/*
 * Drives the reader's toolbar under Robolectric by clicking its buttons and reading the flow
 * router's top fragment. The smart-flow test waits through Reader2Fixtures.await until that
 * fragment is a text-view fragment in SmartFlow mode whose article source has loaded an article.
 * The listen test waits until it is the radio screen. Both wait rather than assert at once because
 * the screens appear after the click.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.category.RalraRoTextViewFragment;
import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;

/** H smart flow: the toolbar's smart-flow button shows the issue's articles as a reflowed list. */
@RunWith(RobolectricTestRunner.class)
public class SmartFlowTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void smartFlowListsIssueArticles() throws Exception {
        Issue issue = server.issue("t106", "20261125", "Flow Courier", "A1", "News", "A2", "News");
        // Page 2 gets an article layout so the smart flow has something to load; the first loaded
        // article's slug is expected to be "a1".
        Reader2Fixtures.writeArticleLayout(issue, 2, "Bridge opens", "The new bridge opened.");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        reader.findViewById(com.evsanor.eldoradonewstimes.android.R.id.tools_switch_to_sf).performClick();
        // The fragment is swapped in after the click, so the cast on the next line is only made
        // once await has seen the right type.
        assertTrue(Reader2Fixtures.await(() -> reader.flowRouter.getTopBaseFragment() instanceof RalraRoTextViewFragment));
        RalraRoTextViewFragment flow = (RalraRoTextViewFragment) reader.flowRouter.getTopBaseFragment();
        assertEquals(app.reader.actions.ReadingMode.SmartFlow, flow.getTextViewType());
        // Articles load after the fragment appears; reading get(0) before this wait could hit an
        // empty list.
        assertTrue(Reader2Fixtures.await(() -> !flow.getArticleSource().getLoadedArticles().isEmpty()));
        assertEquals("a1", flow.getArticleSource().getLoadedArticles().get(0).slugText);
    }

    /** The toolbar's listen button reads the stories aloud: the issue's listen screen (radio), not the smart flow. */
    @Test
    public void listenOpensTheRadio() throws Exception {
        Issue issue = server.issue("t107", "20261124", "Listen Courier", "A1", "News");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        reader.findViewById(com.evsanor.eldoradonewstimes.android.R.id.iv_tools_listen).performClick();
        assertTrue(Reader2Fixtures.await(() -> reader.flowRouter.getTopBaseFragment() instanceof app.player.RadioFragment));
    }
}
