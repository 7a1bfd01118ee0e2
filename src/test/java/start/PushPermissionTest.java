/*
 * Robolectric tests of the notification-permission screen that Home opens on the dialog router for
 * a returning user. One test taps "Allow notifications", checks that POST_NOTIFICATIONS was
 * requested, and then feeds a granted result back into Main. The other test taps "Maybe later",
 * opens a publications list, triggers the request again through navigate, and checks that a single
 * back leaves the dialog router empty. Both tests find buttons by their visible text through a
 * recursive view search.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.authorization.collect.PushNotificationsRequestFragment;
import app.publications.PublicationsListFragment;
import app.di.AppContainer;

import com.evsanor.dravino.android.oem.Main;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

// Home asks once for the permission to post notifications: the request screen opens over it,
// "Allow notifications" asks the system, and the answer closes the screen for good.
@RunWith(RobolectricTestRunner.class)
public class PushPermissionTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string exactly, or null when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeAsksForNotificationPermission() {
        Main main = StartFixture.returningUserAtHome(server);
        StartFixture.waitFor("the request", () -> main.dialogRouterFragment.getTopFragment() instanceof PushNotificationsRequestFragment);
        Fragment request = main.dialogRouterFragment.getTopFragment();
        // The preference is already false while the request is showing, so the request is marked
        // as asked when it appears, not when the user answers.
        assertFalse(AppContainer.getExistingInstance().getUserSettings().preferences.getBoolean("show_notifications_request", true));

        findText(request.requireView(), "Allow notifications").performClick();
        // Robolectric records the permission request without showing a system dialog, so the test
        // takes the request code from that record and returns the answer itself through
        // onRequestPermissionsResult.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertFalse(main.dialogRouterFragment.getTopFragment() instanceof PushNotificationsRequestFragment);
    }

    // "Maybe later" closes the request and leaves nothing behind: the screen it was shown over closes
    // with one back.
    @Test
    public void maybeLaterLeavesOneBackForTheScreenUnder() {
        Main main = StartFixture.returningUserAtHome(server);
        StartFixture.waitFor("the request", () -> main.dialogRouterFragment.getTopFragment() instanceof PushNotificationsRequestFragment);
        findText(main.dialogRouterFragment.getTopFragment().requireView(), "Maybe later").performClick();
        // A second screen is opened on the dialog router so the later back press has something
        // under the request to close.
        AppContainer.getExistingInstance().getNavigationController().openPublicationsList(main.dialogRouterFragment, null);
        StartFixture.waitFor("the list", () -> main.dialogRouterFragment.getTopFragment() instanceof PublicationsListFragment);
        // Home's Navigate action, as a first run shows the request over a title link's details.
        AppContainer.getExistingInstance().getNavigationController().navigate(main.dialogRouterFragment);
        StartFixture.waitFor("the request", () -> main.dialogRouterFragment.getTopFragment() instanceof PushNotificationsRequestFragment);
        findText(main.dialogRouterFragment.getTopFragment().requireView(), "Maybe later").performClick();
        ShadowLooper.idleMainLooper();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        // An empty list shows that the back press closed the list and that the dismissed request
        // left no fragment of its own behind.
        assertEquals(List.of(), main.dialogRouterFragment.getFragments());
    }
}
