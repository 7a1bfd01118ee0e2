package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.newspaperview.PageHolder;

/** H page image: opening the reader loads the page's image onto its holder, scaled page width over image width. */
@RunWith(RobolectricTestRunner.class)
public class DispatchingConsumerTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void pageBitmapInstalledOnOpen() {
        Issue issue = server.issue("t121", "20261112", "Picture Post", "A1", "News", "A2", "News");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        PageHolder holder = reader.renderView.getDisplayBox().getPageHolders()[0];
        assertTrue(Reader2Fixtures.await(() -> holder.overlay.cachedBitmap != null));
        assertEquals(1, holder.overlay.pageData.number);
        // The fixture's page image is 8 px wide, the page 800.
        assertEquals(8, holder.overlay.cachedBitmap.getWidth());
        assertEquals(100f, holder.overlay.scale, 0.001f);
    }
}
