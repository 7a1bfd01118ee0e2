/*
 * Feeds a pageview command string into a text-view dialog's JavaScript bridge, using a bare
 * Robolectric activity as host. It then reads back the intent the bridge started and checks that
 * it carries the issue code and page 2. Finally it opens the reader with that same intent to
 * confirm it lands on page 2.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.issue2.Issue;
import app.textview.TextViewDialog;
import com.evsanor.dravino.android.NewspaperView;

/** H HTML text view: the page's "pageview" call (jwindow bridge) opens the named issue in the reader on the named page. */
@RunWith(RobolectricTestRunner.class)
public class TextViewTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void pageviewCallOpensIssuePage() {
        Issue issue = server.issue("t104", "20261127", "Text Gazette", "A1", "News", "A2", "News", "B1", "Sport");
        // A plain activity is enough as host; Robolectric records the intent it starts instead of
        // launching it, so getNextStartedActivity can read it back.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextViewDialog dialog = new TextViewDialog(activity, null, null);
        dialog.new JsBridge().call("cmd=pageview&issueid=" + issue.issueCode + "&page=2");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(issue.issueCode, started.getStringExtra("issue_id"));
        // The default of -1 makes a missing extra fail the check instead of passing as some valid
        // page.
        assertEquals(2, started.getIntExtra("page_number", -1));
        NewspaperView reader = Reader2Fixtures.open(issue, started);
        assertEquals(2, reader.getCurrentPage().number);
        dialog.destroy();
    }
}
