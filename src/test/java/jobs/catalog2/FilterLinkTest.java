package jobs.catalog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.catalog4.CatalogRegistry;
import app.publications.LocalStoreFragment;
import app.publications.PublicationsListFragment;

import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Filter catalog by language, category and region: the catalog's titles (get-titles) with their
// countries, regions and categories; a catalog opened for one of them lists only its titles.
@RunWith(RobolectricTestRunner.class)
public class FilterLinkTest {

    @Rule
    public Shop.Server server = new Shop.Server();
    private Shop.Host host;

    @After
    public void tearDown() {
        if (host != null) host.close();
    }

    @Test
    public void eachFilterNarrowsTheList() {
        server.xml("get-titles", "<response><error-code>0</error-code><newspapers>"
                + "<newspaper cid='alph' title='Alpha Times' type='Newspaper' country='us' language='en' category='News' free='0'/>"
                + "<newspaper cid='beta' title='Beta Post' type='Newspaper' country='us' language='en' category='Sport' free='0'/>"
                + "<newspaper cid='gamm' title='Gamma Zeitung' type='Newspaper' country='de' language='de' category='News' free='1' region='be' region-name='Berlin'/>"
                + "<newspaper cid='delt' title='Delta Magazin' type='Magazine' country='de' language='de' category='Sport' free='0' region='by' region-name='Bavaria'/>"
                + "</newspapers></response>");
        assertTrue(CatalogRegistry.getOrCreateCatalog(server.service, false).importTitles());
        assertEquals(Set.of("Delta Magazin", "Gamma Zeitung"), shown("language_iso_code", "de"));
        assertEquals(Set.of("Beta Post", "Delta Magazin"), shown("category", "Sport"));
        assertEquals(Set.of("Delta Magazin"), shown("countrycode", "de", "region", "Bavaria"));
    }

    /** The titles the catalog's list shows when opened with these arguments. */
    private Set<String> shown(String... keyValues) {
        if (host != null) host.close();
        Bundle args = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) args.putString(keyValues[i], keyValues[i + 1]);
        LocalStoreFragment store = new LocalStoreFragment();
        store.setArguments(args);
        host = Shop.show(store);
        assertTrue(Shop.await(() -> store.getTopBaseFragment() instanceof PublicationsListFragment));
        Fragment list = (Fragment) store.getTopBaseFragment();
        Set<String> titles = new TreeSet<>();
        assertTrue(Shop.await(() -> {
            collect(list.getView(), titles);
            return !titles.isEmpty();
        }));
        testserver.TestHost.await(1_000, 0, () -> false);
        titles.clear();
        collect(list.getView(), titles);
        return titles;
    }

    private static void collect(View view, Set<String> titles) {
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("(Alpha|Beta|Gamma|Delta) .*")) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), titles);
        }
    }
}
