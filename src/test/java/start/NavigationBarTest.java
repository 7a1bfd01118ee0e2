package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.home3.MoreFragment;
import app.home4.HomeFragment;
import app.publications.LocalStoreFragment;
import app.publications.SearchFragment;

import com.evsanor.dravino.android.oem.Main;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

// The bottom navigation bar: each tab opens its screen in the main router and becomes the selected
// one (the Library tab is left to the library screen's own test); Home's search icon opens search.
@RunWith(RobolectricTestRunner.class)
public class NavigationBarTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();


    /** Taps the tab; gives the screen now on top of the main router. */
    private static Fragment tap(Main main, int tabId) {
        View tab = main.findViewById(tabId);
        tab.performClick();
        ShadowLooper.idleMainLooper();
        main.getRouterFragment().getChildFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertTrue(tab.isSelected());
        return main.getRouterFragment().getTopFragment();
    }

    @Test
    public void tabsOpenTheirScreens() {
        Main main = StartFixture.returningUserAtHome(server);

        assertTrue(tap(main, R.id.tab_local_store) instanceof LocalStoreFragment);
        assertTrue(tap(main, R.id.tab_more) instanceof MoreFragment);
        assertFalse(main.findViewById(R.id.tab_local_store).isSelected());
        assertTrue(tap(main, R.id.tab_home) instanceof HomeFragment);
    }

    @Test
    public void homeSearchIconOpensSearch() {
        Main main = StartFixture.returningUserAtHome(server);

        main.findViewById(R.id.icon_search).performClick();
        ShadowLooper.idleMainLooper();
        main.getRouterFragment().getChildFragmentManager().executePendingTransactions();
        assertTrue(main.getRouterFragment().getTopFragment() instanceof SearchFragment);
    }
}
