/*
 * Shows the catalog hub through a LocalStoreFragment backed by the local server with two titles,
 * then finds views by their exact text. One test taps Beta Post and expects the router's top
 * fragment to be a details screen whose cid argument is beta. The other serves co-branding,
 * notification-title and featured-hotspot answers, waits until the service counts as reachable,
 * and then waits for the banner text, the carousel title and the featured title. tearDown closes
 * the host and removes the service's entry from AuthService's static ticket map.
 */
package jobs.catalog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di.BooksComponent;
import app.di.ComponentScope;
import app.publications.LocalStoreFragment;
import app.publications.PublicationDetailsFragment;
import app.publications.PublicationsHubFragment;

import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.net.AuthService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Catalog hub rows: a title tapped in a row opens its details; the co-branding banner
// (SponsorshipManager/GetDalravan) and the hotspot's featured titles (featured/hotspot) show.
@RunWith(RobolectricTestRunner.class)
public class HubRowsTest {

    /**
     * The two titles the hub rows list; each cid pairs with the title after it.
     */
    @Rule
    public Shop.Server server = new Shop.Server("alph", "Alpha Times", "beta", "Beta Post");
    /**
     * The screen a test opened, or null if it failed before showing one.
     */
    private Shop.Host host;

    @After
    public void tearDown() throws Exception {
        // The host is closed first, then the ticket entry is removed.
        if (host != null) host.close();
        // The auth ticket the co-branding calls fetched stays with the service id otherwise.
        java.lang.reflect.Field tickets = AuthService.class.getDeclaredField("tickets");
        tickets.setAccessible(true);
        ((LongSparseArray<?>) tickets.get(null)).remove(server.service.id);
    }

    @Test
    public void tappedTitleOpensItsDetails() {
        // An empty account object is enough for the store to build its rows.
        server.rest("rest/v1/accounts/current", "{}");
        LocalStoreFragment store = new LocalStoreFragment();
        host = Shop.show(store);
        // The hub fills its rows asynchronously, so the wait comes before the tap.
        assertTrue(Shop.await(() -> find(store.getView(), "Beta Post") != null));
        find(store.getView(), "Beta Post").performClick();
        assertTrue(Shop.await(() -> host.router.getTopFragment() instanceof PublicationDetailsFragment));
        // The details screen gets the tapped title's cid: Beta Post was given with cid beta.
        assertEquals("beta", host.router.getTopFragment().requireArguments().getString("new_order_cid"));
    }

    @Test
    public void coBrandingBannerAndFeaturedTitlesShow() {
        // The ping and ticket answers are served before the co-branding answers and before
        // reachability is checked.
        server.xml("ping", "<response><error-code>0</error-code></response>");
        server.xml("get-auth-ticket", "<response><error-code>0</error-code><ticket>T1</ticket></response>");
        // An empty logo, with a plain colour background instead of a gradient.
        server.rest("rest/SponsorshipManager/GetDalravan", "{\"Logo\":\"\",\"BannerText\":\"Read free at Cafe\","
                + "\"Style\":{\"PartnerBanner\":{\"TextColor\":\"#FFFFFF\",\"Background\":{\"Color\":\"#203040\"}}}}");
        server.rest("rest/SponsorshipManager/GetNotificationTitles", "{\"FeaturedCarouselTitle\":\"Read free here\"}");
        server.rest("rest/catalog/v1/featured/hotspot",
                "{\"items\":[{\"type\":\"PUBLICATION\",\"data\":{\"cid\":\"alph\",\"displayName\":\"Alpha Featured\"}}]}");
        ServiceReachability reachability = ((BooksComponent) ComponentScope.Holder.instance.component).serviceReachabilityProvider.get();
        reachability.forceRefresh();
        // The store is shown only once the service counts as reachable.
        assertTrue(Shop.await(() -> reachability.isReachable(server.service)));
        LocalStoreFragment store = new LocalStoreFragment();
        host = Shop.show(store);
        assertTrue(Shop.await(() -> find(store.getView(), "Read free at Cafe") != null));
        // The featured section comes in after the hub's other rows: the list is scrolled to its end.
        PublicationsHubFragment hub = (PublicationsHubFragment) store.getChildFragmentManager().getFragments().get(0);
        assertTrue(Shop.await(() -> {
            // The scroll sits inside the poll, so rows added after the first pass are also brought
            // into view and bound.
            hub.recyclerView.scrollToPosition(hub.recyclerView.getAdapter().getItemCount() - 1);
            return find(store.getView(), "Read free here") != null && find(store.getView(), "Alpha Featured") != null;
        }));
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given text, or null;
     * unlike the filter test's search, it ignores visibility.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
