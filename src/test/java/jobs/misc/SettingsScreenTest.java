/*
 * Hosts the settings fragment in All mode and drives its rows through the view binding. Checkbox
 * clicks are compared with the AppSettings getters. The theme row's dialog choice is compared with
 * the settings field, the theme preference and AppCompat's default night mode. setUp first empties
 * AppCompat's static delegate list by reflection, so a night-mode change recreates only this host.
 * restore destroys the host, removes the two switch keys and puts back theme and night mode, which
 * were captured as fields when the instance was built.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Field;
import java.util.Collection;

import app.config.AppSettings;
import app.di.AppContainer;

import com.evsanor.eldoradonewstimes.android.R;

import databinding.FragmentSettinsAllBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import settings.SettingsFragment;

// Settings screen and theme: the switches of the settings screen change the app settings that
// the reader and the network layer read, and the theme choice sets the app's night mode.
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private final AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
    private final SharedPreferences prefs = settings.mainPrefs;
    /**
     * The theme and night mode are captured before any test changes them, so restore can put both
     * back.
     */
    private final int theme = settings.theme;
    private final int nightMode = AppCompatDelegate.getDefaultNightMode();
    private ActivityController<Misc.Host> host;
    private FragmentSettinsAllBinding binding;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Activities of earlier tests in this JVM were never destroyed; a night-mode change would
        // recreate them too, so AppCompat forgets them first.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // sActivityDelegates is a private static field, so it must be made accessible, and
        // get(null) reads it without an instance.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // The binding cast only holds for the All mode, whose layout has the reading and general
        // sections used below.
        SettingsFragment fragment = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
        host = Misc.hosting(fragment);
        binding = (FragmentSettinsAllBinding) fragment.getBinding();
    }

    @After
    public void restore() {
        host.destroy();
        // Removing the keys, rather than writing values, returns both switches to their defaults;
        // smart zoom is expected checked at the start of the next test.
        prefs.edit().remove("smart_zoom").remove("data_access_wifi").commit();
        settings.theme = theme;
        prefs.edit().putInt("theme", theme).commit();
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * Each settings row is a View holding a CheckBox with the id checkbox; clicking that box is
     * what changes the stored setting.
     */
    private static CheckBox box(View item) {
        return item.findViewById(R.id.checkbox);
    }

    @Test
    public void switchesChangeTheStoredSettings() {
        assertTrue(box(binding.sectionReading.itemSmartZoom).isChecked());
        box(binding.sectionReading.itemSmartZoom).performClick();
        assertFalse(settings.isSmartZoom());

        boolean wifiOnly = settings.isWifiOnly();
        // The Wi-Fi default is not assumed: the current value is read, and the click must flip it.
        assertEquals(wifiOnly, box(binding.sectionGeneral.itemDataAccess).isChecked());
        box(binding.sectionGeneral.itemDataAccess).performClick();
        assertEquals(!wifiOnly, settings.isWifiOnly());
    }

    @Test
    public void themeChoiceIsStoredAndSetsNightMode() {
        boolean wifiOnly = settings.isWifiOnly();
        binding.sectionGeneral.itemTheme.performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's rows follow ThemeMode ordinals, so clicking DARK's position must store
        // DARK's ordinal. The default of -5 makes a missing theme key fail the assert.
        list.performItemClick(list.getChildAt(AppSettings.ThemeMode.DARK.ordinal()), AppSettings.ThemeMode.DARK.ordinal(), 0);
        // The click's work is posted to the main looper, so it is run before the settings are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(AppSettings.ThemeMode.DARK.ordinal(), settings.theme);
        assertEquals(AppSettings.ThemeMode.DARK.ordinal(), prefs.getInt("theme", -5));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The screen is recreated in the new theme; its rows keep the switches as they were.
        host.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isSmartZoom());
        assertEquals(wifiOnly, settings.isWifiOnly());

        // An activity started later applies the stored theme.
        settings.theme = AppSettings.ThemeMode.LIGHT.ordinal();
        // With the stored theme set to LIGHT's ordinal, applyTheme is expected to set
        // MODE_NIGHT_NO.
        host.get().applyTheme();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
