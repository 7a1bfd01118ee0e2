/*
 * Checks that a reader opened through the fixtures with a page_number extra of 3 lands on page 3,
 * both in its currentPage field and in the page object that getCurrentPage returns.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;

/** H reading position: a page_number extra (search hit, book/deep link) opens the reader on that page. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPositionTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void pageNumberExtraOpensThatPage() {
        Issue issue = server.issue("t101", "20261130", "Valley Post", "A1", "News", "A2", "News", "B1", "Sport");
        NewspaperView reader = Reader2Fixtures.open(issue, new Intent().putExtra("page_number", 3));
        // Both the counter and the page object are checked, so the requested number has to reach
        // the page lookup and not only the field.
        assertEquals(3, reader.currentPage);
        assertEquals(3, reader.getCurrentPage().number);
    }
}
