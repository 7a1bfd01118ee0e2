/*
 * Shows the customer service screen created with true and checks it against the app's feedback
 * options. There must be no toolbar, both contact rows must be visible with the configured phone
 * and e-mail, and taps must start a dial intent and a sendto intent. A second test blanks the
 * phone option to show that the phone row hides, then restores it.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppConfig;
import app.di.AppContainer;

import customerservice.CustomerServiceFragment;

import databinding.CustomerServiceBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Customer service: the screen shows the configured phone and e-mail and opens the dialer or a
// mail app for them.
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void phoneOpensDialerAndMailOpensMailApp() {
        AppConfig.SettingsOption options = AppContainer.getExistingInstance().getAppConfiguration().settingsOption;
        // With true, the screen is expected to hide its own toolbar, as the first assertion
        // checks.
        CustomerServiceFragment fragment = CustomerServiceFragment.Companion.newInstance(true);
        Misc.Host host = Misc.host(fragment);
        CustomerServiceBinding binding = (CustomerServiceBinding) fragment.getBinding();
        assertEquals(View.GONE, binding.toolbar.getVisibility());
        assertEquals(View.VISIBLE, binding.customerServicePhone.getVisibility());
        assertEquals(View.VISIBLE, binding.customerServiceEmail.getVisibility());
        assertEquals(options.prefFeedbackPhoneNumber, binding.customerServicePhone.getText().toString());
        assertEquals(options.prefFeedbackEmail, binding.customerServiceEmail.getText().toString());

        binding.customerServicePhone.performClick();
        // No looper idling is needed here, because the intent is already recorded when
        // performClick returns.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The data must equal a tel URI built with Uri.fromParts from the configured number, so
        // the number's encoding has to match.
        assertEquals(Uri.fromParts("tel", options.prefFeedbackPhoneNumber, null), dial.getData());

        binding.customerServiceEmail.performClick();
        Intent mail = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps.
        assertEquals(Uri.fromParts("mailto", options.prefFeedbackEmail, null), mail.getData());
    }

    @Test
    public void phoneIsHiddenWithoutAConfiguredNumber() {
        AppConfig.SettingsOption options = AppContainer.getExistingInstance().getAppConfiguration().settingsOption;
        // The options object is changed in place, so the old number is kept for restoring.
        String phone = options.prefFeedbackPhoneNumber;
        // The case tested here is an empty string, not null.
        options.prefFeedbackPhoneNumber = "";
        try {
            CustomerServiceFragment fragment = CustomerServiceFragment.Companion.newInstance(true);
            Misc.host(fragment);
            assertEquals(View.GONE, ((CustomerServiceBinding) fragment.getBinding()).customerServicePhone.getVisibility());
        } finally {
            // Restored in finally, so later tests see the configured number even if the assertion
            // fails.
            options.prefFeedbackPhoneNumber = phone;
        }
    }
}
