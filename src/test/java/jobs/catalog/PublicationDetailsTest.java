package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.publications.PublicationDetailsFragment;

import com.evsanor.dravino.android.core.Service;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.LocalServer;

// Publication details: the details screen of a cid shows that title of the local catalog.
@RunWith(RobolectricTestRunner.class)
public class PublicationDetailsTest {

    @Rule
    public LocalServer server = new LocalServer();
    private Service service;

    @Before
    public void setUp() {
        service = Catalog.addService(server);
        Catalog.addTitle(service, "aaa", "Alpha Times");
        Catalog.addTitle(service, "bbb", "Beta Post");
    }

    @After
    public void tearDown() {
        Catalog.remove(service);
    }

    @Test
    public void detailsShowTheTitle() {
        server.rest("rest/v1/accounts/current", "{}");
        Bundle args = new Bundle();
        args.putString("new_order_cid", "bbb");
        args.putString("service_name", service.name);
        args.putString("new_order_date", "2026-12-14");
        PublicationDetailsFragment details = PublicationDetailsFragment.Companion.newInstance(args);
        Host.show(details);
        assertTrue(Host.await(() -> details.viewModel.currentNewspaper.getValue() != null
                && details.masthead.getText().length() > 0));
        assertEquals("bbb", details.viewModel.currentNewspaper.getValue().cid);
        assertEquals("Beta Post", details.masthead.getText().toString());
    }
}
