/*
 * Opens the details screen with a bundle naming cid bbb, the service and an issue date. It then
 * waits until the view model has loaded the title and the masthead text is filled, because both
 * arrive asynchronously. The accounts REST stub gives the screen an empty answer for the current
 * account.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.publications.PublicationDetailsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Publication details: the details screen of a cid shows that title of the local catalog.
@RunWith(RobolectricTestRunner.class)
public class PublicationDetailsTest {

    @Rule
    public Catalog.Server server = new Catalog.Server("aaa", "Alpha Times", "bbb", "Beta Post");

    @Test
    public void detailsShowTheTitle() {
        server.rest("rest/v1/accounts/current", "{}");
        Bundle args = new Bundle();
        args.putString("new_order_cid", "bbb");
        args.putString("service_name", server.service.name);
        args.putString("new_order_date", "2026-12-14");
        PublicationDetailsFragment details = PublicationDetailsFragment.Companion.newInstance(args);
        Host.show(details);
        // Both conditions are awaited together, because the view model value can be set before the
        // masthead view shows it.
        assertTrue(Host.await(() -> details.viewModel.currentNewspaper.getValue() != null
                && details.masthead.getText().length() > 0));
        assertEquals("bbb", details.viewModel.currentNewspaper.getValue().cid);
        assertEquals("Beta Post", details.masthead.getText().toString());
    }
}
