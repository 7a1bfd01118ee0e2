/*
 * Takes its expected values from the live app config rather than fixed strings, so the test
 * follows whatever the build configures. It checks the header texts, the rule for showing the
 * website row, and the intents the two legal buttons start.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import about.AboutFragment;

import app.config.AppConfig;
import app.di.AppContainer;

import com.evsanor.eldoradonewstimes.android.R;

import databinding.AboutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// About: the screen shows the app's name, links and version from the app config, and its privacy
// and terms buttons open the configured pages.
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsConfiguredLinksAndVersionAndOpensLegalPages() {
        AppContainer app = AppContainer.getExistingInstance();
        AppConfig config = app.getAppConfiguration();
        AboutFragment fragment = new AboutFragment();
        Misc.Host host = Misc.host(fragment);
        // Lets posted main-looper work finish so the binding is filled before it is read.
        ShadowLooper.idleMainLooper();
        AboutBinding binding = fragment.requireBinding();

        assertEquals(host.getString(R.string.app_name), binding.titleText.getText().toString());
        assertEquals(config.settingsOption.prefFeedbackEmail, binding.emailText.getText().toString());
        // The version line is the pref_version string, a single space, then the version name from
        // general info.
        assertEquals(host.getString(R.string.pref_version) + " " + app.generalInfo.versionName, binding.versionText.getText().toString());
        // The website row is GONE when hostUrl is null or empty and VISIBLE otherwise, however the
        // config is set.
        assertEquals(config.oemBuildParams.hostUrl == null || config.oemBuildParams.hostUrl.isEmpty() ? View.GONE : View.VISIBLE,
                binding.websiteText.getVisibility());

        binding.privacyButton.performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the recorded intent, so the terms click below is read on
        // its own.
        Intent privacy = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(config.aboutInfoSettings.privacyUrl), privacy.getData());

        binding.termsButton.performClick();
        ShadowLooper.idleMainLooper();
        // Only the data URI is checked for terms, since the action was already checked on the
        // privacy path.
        assertEquals(Uri.parse(config.aboutInfoSettings.termsOfUseUrl), shadowOf(host).getNextStartedActivity().getData());
    }
}
