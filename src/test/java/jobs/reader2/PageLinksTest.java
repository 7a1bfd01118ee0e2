/*
 * Checks that link elements in a page layout become tappable regions on page 1 and what a tap on
 * each kind does. The test writes a three-page layout with a Page link to 3 and a phone link,
 * opens the reader, then passes each region to the render view's link listener. The page link
 * should move the reader to page 3, and the phone link should start a dial activity with a tel:
 * URI.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.issue.RectGroup;
import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;

/** H links on pages: a page's link regions come from the layout; a page link jumps there, a phone link dials. */
@RunWith(RobolectricTestRunner.class)
public class PageLinksTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void linksJumpAndDial() throws Exception {
        Issue issue = server.issue("t107", "20261124", "Link Weekly", "A1", "News", "A2", "News", "A3", "News");
        Reader2Fixtures.writeArticleLayout(issue, 3, "See page 3", "More inside.",
                "<link type='Page' target='3'><rect>10 700 200 40</rect></link>"
                        + "<link type='phone' target='5550100'><rect>10 750 200 40</rect></link>");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        // Regions keep the XML order, so index 0 is the Page link and index 1 the phone link.
        List<RectGroup> links = reader.issue.layout.getPage(1).regions;
        assertEquals(2, links.size());
        assertEquals("3", links.get(0).target);
        reader.renderView.getListener().onLinkTapped(links.get(0));
        assertEquals(3, reader.getCurrentPage().number);
        reader.renderView.getListener().onLinkTapped(links.get(1));
        // Robolectric records started activities instead of launching them; the next one recorded
        // is the dial intent.
        Intent dial = Shadows.shadowOf(reader).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getData().toString());
    }
}
