package jobs.reader2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.downloading.DownloadService;

/** H reading position: a page_number extra (search hit, book/deep link) opens the reader on that page. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPositionTest {

    private Issue issue;
    private final ServiceController<DownloadService> downloads = Reader2Fixtures.bindDownloadService();

    @After
    public void tearDown() {
        downloads.destroy();
        Reader2Fixtures.removeIssue(issue);
    }

    @Test
    public void pageNumberExtraOpensThatPage() {
        issue = Reader2Fixtures.issue("t101", "20261130", "Valley Post", "A1", "News", "A2", "News", "B1", "Sport");
        NewspaperView reader = Reader2Fixtures.open(issue, new Intent().putExtra("page_number", 3));
        assertEquals(3, reader.currentPage);
        assertEquals(3, reader.getCurrentPage().number);
    }
}
