/*
 * Tests that narrowing the catalog list by language, category, country or region shows only the
 * matching titles, reached three ways: fragment arguments (shown), a pick from a filter button's
 * menu (picked), and a catalog link's filter. Each test first imports four titles from the local
 * server's get-titles answer. It then shows a LocalStoreFragment in a new Host, waits for a
 * PublicationsListFragment on top, and reads title texts from its view tree. The host field holds
 * the one open screen: shown and picked close the previous host before opening another, and
 * tearDown closes the last one.
 */
package jobs.catalog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.catalog4.CatalogRegistry;
import app.publications.LocalStoreFragment;
import app.publications.PublicationsListFragment;

import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.deeplinking.DeepLinkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import links.LinkFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Filter catalog by language, category and region: the catalog's titles (get-titles) with their
// countries, regions and categories; a catalog opened for one of them lists only its titles.
@RunWith(RobolectricTestRunner.class)
public class FilterLinkTest {

    /**
     * Built with no titles, so the catalog holds only what importTitles brings in.
     */
    @Rule
    public Shop.Server server = new Shop.Server();
    /**
     * The screen shown last, or null before any test opens one.
     */
    private Shop.Host host;

    @After
    public void tearDown() {
        if (host != null) host.close();
    }

    @Test
    public void eachFilterNarrowsTheList() {
        // Every filter below is checked against the same four imported titles.
        importTitles();
        // Gamma Zeitung and Delta Magazin are the two titles with language 'de', so only they
        // remain.
        assertEquals(Set.of("Delta Magazin", "Gamma Zeitung"), shown("language_iso_code", "de"));
        // Beta Post and Delta Magazin are the Sport titles; Alpha and Gamma are News and drop out.
        assertEquals(Set.of("Beta Post", "Delta Magazin"), shown("category", "Sport"));
        // Both keys must hold: Gamma and Delta are in country de, but only Delta's region name is
        // Bavaria, since Gamma's is Berlin.
        assertEquals(Set.of("Delta Magazin"), shown("countrycode", "de", "region", "Bavaria"));
    }

    // Filter menus: a filter button of the catalog's list opens its menu in the filter view, and a
    // pick opens the list narrowed to it.
    @Test
    public void menuPickNarrowsTheList() {
        importTitles();
        // Gamma and Delta are the titles with country 'de', so picking Germany keeps them and
        // drops both 'us' titles.
        assertEquals(Set.of("Delta Magazin", "Gamma Zeitung"), picked(list -> list.toolbar.countriesButton, "Germany"));
        // Alpha Times and Beta Post are the two English titles.
        assertEquals(Set.of("Alpha Times", "Beta Post"), picked(list -> list.toolbar.languagesButton, "en"));
        assertEquals(Set.of("Beta Post", "Delta Magazin"), picked(list -> list.toolbar.categoriesButton, "Sport"));
    }

    // Back from a pick: the all-titles list, drawn again with its co-branding row, shows its titles.
    @Test
    public void backFromPickShowsTheListAgain() throws Exception {
        // The ping, ticket and co-branding answers must be in place before reachability is
        // refreshed and the store is shown.
        server.xml("ping", "<response><error-code>0</error-code></response>");
        server.xml("get-auth-ticket", "<response><error-code>0</error-code><ticket>T1</ticket></response>");
        server.rest("rest/SponsorshipManager/GetDalravan", "{\"Logo\":\"logo-7\",\"BannerText\":\"Read free\","
                + "\"Style\":{\"PartnerBanner\":{\"TextColor\":\"#FFFFFF\",\"Background\":{\"Gradient\":{\"Angle\":90,\"Colors\":[\"#000000\",\"#111111\"]}}}}}");
        ((app.di.BooksComponent) app.di.ComponentScope.Holder.instance.component).serviceReachabilityProvider.get().forceRefresh();
        // The titles are imported after reachability is refreshed and before the store opens.
        importTitles();
        LocalStoreFragment store = new LocalStoreFragment();
        host = Shop.show(store);
        store.onNewspaperFilterSelected(NewspaperFilterFactory.createAllFilter());
        // The wait asks for an adapter with exactly 5 items, not only a shown button, so the pick
        // happens on the fully drawn all-titles list.
        assertTrue(Shop.await(() -> store.getTopBaseFragment() instanceof PublicationsListFragment list && list.toolbar.countriesButton.isShown()
                && list.listView.getItemsRecycler().getAdapter() != null && list.listView.getItemsRecycler().getAdapter().getItemCount() == 5));
        PublicationsListFragment list = (PublicationsListFragment) store.getTopBaseFragment();
        list.toolbar.countriesButton.performClick();
        List<View> rows = new ArrayList<>();
        // Menu rows appear after the click, so the search is polled; rows receives the row of each
        // shown match.
        assertTrue(Shop.await(() -> find(list.filterView, "Germany", rows)));
        rows.get(0).performClick();
        // The pick puts a narrowed list on top, so the top fragment stops being the original list.
        assertTrue(Shop.await(() -> store.getTopBaseFragment() != list));
        store.handleBack();
        // Back must restore this same list instance, and its view must exist again before titles
        // are read from it.
        assertTrue(Shop.await(() -> store.getTopBaseFragment() == list && list.getView() != null));
        // After going back, all four titles show again, so the earlier pick left no filter on this
        // list.
        assertEquals(Set.of("Alpha Times", "Beta Post", "Delta Magazin", "Gamma Zeitung"), titles(list));
        // Clears this service's cached auth ticket from AuthService's static map, which outlives
        // the test otherwise.
        java.lang.reflect.Field tickets = com.evsanor.dravino.android.core.net.AuthService.class.getDeclaredField("tickets");
        tickets.setAccessible(true);
        ((android.util.LongSparseArray<?>) tickets.get(null)).remove(server.service.id);
    }

    // A catalog link's region (by name, as the navigation path names it) narrows the list it opens.
    @Test
    public void regionLinkNarrowsTheList() {
        importTitles();
        LocalStoreFragment store = new LocalStoreFragment();
        host = Shop.show(store);
        // The link's region is a name, Bavaria, which matches Delta's region-name and not its
        // region code 'by'.
        store.onNewspaperFilterSelected(((DeepLinkItem.Catalog) new LinkFactory().create(Uri.parse("content://links/publications?region=Bavaria"))).filter);
        assertTrue(Shop.await(() -> store.getTopBaseFragment() instanceof PublicationsListFragment));
        // Only Delta Magazin lies in Bavaria.
        assertEquals(Set.of("Delta Magazin"), titles(store.getTopBaseFragment()));
    }

    private void importTitles() {
        // Two 'us'/'en' titles and two 'de'/'de' titles with regions, split between News and
        // Sport, so each filter keeps a different pair.
        server.xml("get-titles", "<response><error-code>0</error-code><newspapers>"
                + "<newspaper cid='alph' title='Alpha Times' type='Newspaper' country='us' language='en' category='News' free='0'/>"
                + "<newspaper cid='beta' title='Beta Post' type='Newspaper' country='us' language='en' category='Sport' free='0'/>"
                + "<newspaper cid='gamm' title='Gamma Zeitung' type='Newspaper' country='de' language='de' category='News' free='1' region='be' region-name='Berlin'/>"
                + "<newspaper cid='delt' title='Delta Magazin' type='Magazine' country='de' language='de' category='Sport' free='0' region='by' region-name='Bavaria'/>"
                + "</newspapers></response>");
        // The import must report success, so a failed get-titles stops the test before any screen
        // opens.
        assertTrue(CatalogRegistry.getOrCreateCatalog(server.service, false).importTitles());
    }

    /** The titles of the list that a pick of the row in the menu of the all-titles list's button opens. */
    private Set<String> picked(Function<PublicationsListFragment, View> button, String row) {
        // One host at a time: the previous screen is ended before a new store is shown.
        if (host != null) host.close();
        LocalStoreFragment store = new LocalStoreFragment();
        host = Shop.show(store);
        store.onNewspaperFilterSelected(NewspaperFilterFactory.createAllFilter());
        // The button must be shown before it is clicked, so the wait covers both the list and its
        // toolbar.
        assertTrue(Shop.await(() -> store.getTopBaseFragment() instanceof PublicationsListFragment list && button.apply(list).isShown()));
        PublicationsListFragment list = (PublicationsListFragment) store.getTopBaseFragment();
        button.apply(list).performClick();
        List<View> rows = new ArrayList<>();
        assertTrue(Shop.await(() -> find(list.filterView, row, rows)));
        // Only the first matching row is clicked.
        rows.get(0).performClick();
        assertTrue(Shop.await(() -> store.getTopBaseFragment() != list));
        return titles(store.getTopBaseFragment());
    }

    /** Whether a shown row of the view holds the text (the row goes into rows). */
    private static boolean find(View view, String text, List<View> rows) {
        // Only shown TextViews count, so hidden views with the same text are skipped; the match's
        // parent goes into rows as the row.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            rows.add((View) view.getParent());
        }
        // Walks the whole subtree, so every shown match is added and the caller uses the first
        // one.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, rows);
        return !rows.isEmpty();
    }

    /** The titles the catalog's list shows when opened with these arguments. */
    private Set<String> shown(String... keyValues) {
        if (host != null) host.close();
        Bundle args = new Bundle();
        // Arguments are read as key, value pairs; an odd count reads past the end of the array.
        for (int i = 0; i < keyValues.length; i += 2) args.putString(keyValues[i], keyValues[i + 1]);
        LocalStoreFragment store = new LocalStoreFragment();
        store.setArguments(args);
        host = Shop.show(store);
        // The arguments alone narrow the list; nothing is clicked.
        assertTrue(Shop.await(() -> store.getTopBaseFragment() instanceof PublicationsListFragment));
        return titles(store.getTopBaseFragment());
    }

    /** The titles the list shows once it has settled. */
    private static Set<String> titles(Fragment list) {
        // A TreeSet sorts the titles and merges repeats of the same text.
        Set<String> titles = new TreeSet<>();
        // First waits until at least one title text appears in the list's view.
        assertTrue(Shop.await(() -> {
            collect(list.getView(), titles);
            return !titles.isEmpty();
        }));
        // The condition never holds, so this call runs until its 1_000 limit is spent, giving the
        // list time to finish narrowing.
        testserver.TestHost.await(1_000, 0, () -> false);
        // Collects again from scratch, so titles seen before the list settled do not stay in the
        // result.
        titles.clear();
        collect(list.getView(), titles);
        return titles;
    }

    private static void collect(View view, Set<String> titles) {
        // Only texts starting with Alpha, Beta, Gamma or Delta and a space count: "Delta Magazin"
        // matches, a label such as "Germany" does not.
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("(Alpha|Beta|Gamma|Delta) .*")) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), titles);
        }
    }
}
