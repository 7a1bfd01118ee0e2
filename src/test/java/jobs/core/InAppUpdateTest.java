/*
 * Drives Main's update helper with Play's fake update manager. It checks that a downloaded
 * flexible update puts the update_downloaded text on screen in two cases: when the install-state
 * listener hears of it, and, with the listener unregistered, when the activity resumes. Set-up
 * swaps the fake into the helper, registers the helper as its listener, adds the title view the
 * snackbar anchors to and marks an update available.
 */
package jobs.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsanor.dravino.android.oem.Main;
import com.evsanor.eldoradonewstimes.android.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.access.AppUpdateManager;

// In-app update: Main's AppUpdateManager starts Play's update flow, shows the restart snackbar
// once a flexible update is downloaded, also when that is noticed only on resume.
// Play's service is replaced by its own FakeAppUpdateManager.
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {

    private ActivityController<Main> controller;
    private AppUpdateManager helper;
    private FakeAppUpdateManager fake;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Main.class).setup();
        // Runs pending start-up work before the helper is read and altered.
        ShadowLooper.idleMainLooper();
        helper = controller.get().inAppUpdateHelper;
        fake = new FakeAppUpdateManager(controller.get());
        // From here the helper talks to the fake, so the flow never reaches Play's real service.
        helper.appUpdateManager = fake;
        fake.registerListener(helper);
        // The screen on show names itself in a title view; the snackbars anchor there.
        TextView title = new TextView(controller.get());
        title.setId(R.id.title);
        controller.get().addContentView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 99 is the available version code the fake will report.
        fake.setUpdateAvailable(99);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly.
     */
    private boolean shows(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().equals(String.valueOf(((TextView) view).getText()))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void flexibleUpdateDownloadedOffersRestart() {
        // 0 is Play's flexible update type, which first shows a confirmation dialog for the user
        // to accept.
        AppUpdateManager.startUpdateFlow(helper, fake.getAppUpdateInfo().getResult(), 0);
        assertTrue(fake.isConfirmationDialogVisible());
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        // Runs pending main-looper work so the snackbar can appear before the view tree is
        // searched.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(controller.get().getWindow().getDecorView(), controller.get().getText(R.string.update_downloaded)));
    }

    @Test
    public void resumeOffersRestartForUpdateDownloadedMeanwhile() {
        AppUpdateManager.startUpdateFlow(helper, fake.getAppUpdateInfo().getResult(), 0);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        // The install state change is missed (no listener), so only the resume check can tell.
        fake.unregisterListener(helper);
        fake.downloadCompletes();
        ShadowLooper.idleMainLooper();
        // With no listener, nothing has noticed the completed download yet.
        assertFalse(shows(controller.get().getWindow().getDecorView(), controller.get().getText(R.string.update_downloaded)));

        // A pause and resume cycle triggers the resume check, the only path left to notice the
        // download.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(controller.get().getWindow().getDecorView(), controller.get().getText(R.string.update_downloaded)));
    }
}
