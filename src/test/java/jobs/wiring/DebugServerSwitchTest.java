/*
 * Turns on the debug preferences, hosts the settings fragment in a test activity and taps the
 * debug section's server item. It then reads the choice list in the dialog that opens, expecting
 * the four modes with Productive checked. After picking test/qa, it checks that both the stored
 * preference and a freshly built ServerConfig report test/qa. AppState resets the preferences
 * afterwards, and @After tears down the host.
 */
package jobs.wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.di.AppContainer;
import app.service.ServerConfig;

import databinding.FragmentSettinsAllBinding;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import settings.SettingsFragment;
import testserver.AppState;
import testserver.TestHost;

// Debug server switch: the settings debug section's chooser lists the server modes and stores the
// pick as debug_mode.server_mode, the value the app's server choice (AppContainer, ServerConfig) reads.
@RunWith(RobolectricTestRunner.class)
public class DebugServerSwitchTest {

    @Rule public AppState state = new AppState();

    private ActivityController<TestHost.Screen> host;

    @After
    public void end() {
        if (host != null) host.pause().stop().destroy();
    }

    @Test
    public void chosenServerModeIsTheOneTheAppApplies() {
        SharedPreferences prefs = AppContainer.getExistingInstance().getUserSettings().mainPrefs;
        // Both debug flags are set and any earlier pick is removed, so the chooser starts from its
        // default; commit writes at once, before the fragment reads the prefs.
        prefs.edit().putBoolean("debug_mode", true).putBoolean("debug_mode.service_override", true)
                .remove("debug_mode.server_mode").commit();
        SettingsFragment fragment = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
        host = Robolectric.buildActivity(TestHost.Screen.class).setup();
        TestHost.add(host.get(), android.R.id.content + 1, fragment);
        FragmentSettinsAllBinding binding = (FragmentSettinsAllBinding) fragment.getBinding();

        binding.sectionDebug.itemServiceName.performClick();
        // The dialog is shown through the main looper; idling it lets ShadowDialog find it.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        ListAdapter items = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Adapter items are turned into strings so their labels can be compared with the expected
        // names whatever type the items have.
        for (int i = 0; i < items.getCount(); i++) names.add(String.valueOf(items.getItem(i)));
        assertTrue(names.containsAll(List.of("Productive", "test/dq", "test/devuser", "test/qa")));
        int qa = names.indexOf("test/qa");
        // With no stored pick, the checked row is Productive.
        assertEquals("Productive", String.valueOf(items.getItem(list.getCheckedItemPosition())));
        // performItemClick takes the row view, its position and an id; the position serves as both
        // here.
        list.performItemClick(items.getView(qa, null, list), qa, qa);
        // Runs the click handling that stores the chosen mode.
        ShadowLooper.idleMainLooper();

        assertEquals("test/qa", prefs.getString("debug_mode.server_mode", null));
        // A ServerConfig built from the same prefs reads the pick, which shows the stored key is
        // the one the server choice reads.
        assertEquals("test/qa", new ServerConfig("services", prefs).serverMode);
    }
}
