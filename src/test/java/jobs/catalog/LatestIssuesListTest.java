package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.publications.PublicationDetailsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;

// Publication details without a cid: the screen lists the latest issues of the default service
// (a filter naming that service) and opens the first title of that list.
@RunWith(RobolectricTestRunner.class)
public class LatestIssuesListTest {

    @Rule public AppState state = new AppState();

    @Rule
    public Catalog.Server server = new Catalog.Server("bbb", "Beta Post", "aaa", "Alpha Times");

    @Test
    public void detailsWithoutCidOpenTheServiceLatestTitle() {
        server.rest("rest/v1/accounts/current", "{}");
        PublicationDetailsFragment details = PublicationDetailsFragment.Companion.newInstance(new Bundle());
        Host.show(details);
        assertTrue(Host.await(() -> details.viewModel.currentNewspaper.getValue() != null));
        assertEquals("aaa", details.viewModel.cid);
        assertEquals("Alpha Times", details.viewModel.currentNewspaper.getValue().title);
    }
}
