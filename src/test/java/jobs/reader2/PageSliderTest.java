/*
 * Checks the reader's compact page slider: with four pages the adapter shows page 1 alone and then
 * the pages in spreads, three items in all. The test creates and binds a holder for the last item
 * by hand and clicks its left page, which should move the reader to page 4.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue2.Issue;
import app.pageslider.PageSliderAdapter;
import app.pageslider.PageViewHolder;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.pageslider.PageSliderView;

/** H page slider: the reader's thumbnail strip lists the issue's pages, and a tapped thumbnail opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PageSliderTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void thumbnailTapOpensPage() {
        Issue issue = server.issue("t102", "20261129", "Slider Daily", "A1", "News", "A2", "News", "B1", "Sport", "B2", "Sport");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        PageSliderView slider = reader.pageSliderCompact;
        assertNotNull(slider);
        // The adapter is set only after the reader loads, so the test waits for it.
        assertTrue(Reader2Fixtures.await(() -> slider.pageView.getAdapter() != null));
        PageSliderAdapter adapter = (PageSliderAdapter) slider.pageView.getAdapter();
        // Page 1 alone, then the spreads 2-3 and 4.
        assertEquals(3, adapter.getItemCount());
        // The holder is created and bound directly with view type 0 instead of through a laid-out
        // RecyclerView.
        PageViewHolder holder = (PageViewHolder) adapter.onCreateViewHolder(slider.pageView, 0);
        // Position 2 is the last item, the spread holding page 4 alone, so its left page is page
        // 4.
        adapter.onBindViewHolder(holder, 2);
        holder.pageLeft.performClick();
        assertTrue(Reader2Fixtures.await(() -> reader.getCurrentPage().number == 4));
    }
}
