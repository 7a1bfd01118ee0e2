/*
 * Tests the information and debug sections of the settings screen, hosted in a plain activity.
 * Taps on the licence, terms and privacy entries are checked through the activities the host
 * starts. The debug test drives the version entry and the debug switch, then reads the results
 * back from the container's main preferences. Those preferences outlive the test, so both debug
 * keys are removed after each test.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import app.di.AppContainer;

import com.evsanor.eldoradonewstimes.android.R;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import databinding.FragmentSettinsAllBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import settings.SettingsFragment;

// Settings information: open-source licences, terms and privacy pages, and the quick taps on the
// version that open the debug section, whose debug switch is stored.
@RunWith(RobolectricTestRunner.class)
public class InfoAndDebugTest {

    private final SharedPreferences prefs = AppContainer.getExistingInstance().getUserSettings().mainPrefs;

    @After
    public void restore() {
        // commit writes synchronously, so the next test starts without these keys.
        prefs.edit().remove("debug_mode").remove("debug_mode.service_override").commit();
    }

    @Test
    public void licencesAndLegalPagesOpen() {
        SettingsFragment fragment = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
        Misc.Host host = Misc.host(fragment);
        FragmentSettinsAllBinding binding = (FragmentSettinsAllBinding) fragment.getBinding();

        binding.sectionInfo.itemLicenses.performClick();
        Intent licences = shadowOf(host).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), licences.getComponent().getClassName());
        // Building the licences activity from the captured intent shows that the intent alone is
        // enough to open that screen with its title.
        OssLicensesMenuActivity shown = Robolectric.buildActivity(OssLicensesMenuActivity.class, licences).setup().get();
        assertEquals(host.getString(R.string.pref_license), shown.getTitle().toString());
        // It lists the libraries the build uses.
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("androidx.appcompat:appcompat", list.getAdapter().getItem(1));

        binding.sectionInfo.itemTermsOfUse.performClick();
        assertEquals(Uri.parse(host.getString(R.string.terms_of_use_url)), shadowOf(host).getNextStartedActivity().getData());
        binding.sectionInfo.itemPrivacyPolicy.performClick();
        Intent privacy = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(host.getString(R.string.privacy_policy_url)), privacy.getData());
    }

    @Test
    public void threeQuickVersionTapsOpenTheDebugSection() {
        // Starting from false means only the taps below can turn the debug flag on.
        prefs.edit().putBoolean("debug_mode", false).commit();
        SettingsFragment fragment = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
        Misc.host(fragment);
        FragmentSettinsAllBinding binding = (FragmentSettinsAllBinding) fragment.getBinding();
        assertEquals(View.GONE, binding.sectionDebug.container.getVisibility());

        // The taps are made back to back with no idling in between; the looper then runs so the
        // reaction to them completes.
        for (int i = 0; i < 3; i++) binding.sectionInfo.itemVersion.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("debug_mode", false));
        assertTrue(AppContainer.getExistingInstance().getUserSettings().getDebugMode());
        assertEquals(View.VISIBLE, binding.sectionDebug.container.getVisibility());

        CheckBox debugSwitch = binding.sectionDebug.itemDebugMode.findViewById(R.id.checkbox);
        // The service-name entry is not clickable until the debug switch is on. The override flag
        // is saved asynchronously, hence the wait.
        assertFalse(binding.sectionDebug.itemServiceName.isClickable());
        debugSwitch.performClick();
        assertTrue(binding.sectionDebug.itemServiceName.isClickable());
        assertTrue(Misc.await(() -> prefs.getBoolean("debug_mode.service_override", false)));
    }
}
