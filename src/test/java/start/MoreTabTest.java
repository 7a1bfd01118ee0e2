package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.AppContainer;
import app.home3.MoreFragment;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.eldoradonewstimes.android.R;

import settings.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

// The More tab: its entries open settings and about in the tab's own router; back returns to the
// list.
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen on top of the More tab's own router. */
    private static Fragment top(MoreFragment more) {
        return ((RouterFragment) more.getChildFragmentManager().getFragments().get(0)).getTopFragment();
    }

    @Test
    public void moreEntriesOpenTheirScreens() {
        // The notification question was answered before, so Home opens no request over the tabs.
        AppContainer.getExistingInstance().getUserSettings().preferences.edit().putBoolean("show_notifications_request", false).commit();
        Main main = StartFixture.returningUserAtHome(server);

        click(main.findViewById(R.id.tab_more));
        MoreFragment more = (MoreFragment) main.getRouterFragment().getTopFragment();
        click(more.requireView().findViewById(R.id.button_settings));
        assertTrue(top(more) instanceof SettingsFragment);
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(top(more));
        assertTrue(main.getRouterFragment().getTopFragment() instanceof MoreFragment);
        click(more.requireView().findViewById(R.id.button_about));
        assertEquals("AboutFragment", top(more).getClass().getSimpleName());
    }
}
