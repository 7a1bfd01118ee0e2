package start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.di.AppContainer;
import app.home4.HomeFragment;
import app.startup.StartupState;

import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.onboarding.PublicationCell;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import vendorserver.VendorServer;

// The start against the vendor-server stand-in on its default data, where the app's own settings
// point: a first run registers the device, asks consent, offers the titles to pick and a sign-up to
// skip, and reaches the home tab with the data's news.
// The first run goes first: the retry's start, left at the consent, is the last thing of the class.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class StandInStartTest {

    @Rule public AppStateRule state = new AppStateRule();
    private VendorServer server;

    @Before
    public void startServer() throws IOException {
        server = VendorServer.start(VendorServer.DEFAULT_PORT, new File(VendorServer.DEFAULT_DATA));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunReachesHome() {
        // A first run: no catalog date kept by an earlier test in this JVM, so the titles load.
        AppContainer.getExistingInstance().getUserSettings().mainPrefs.edit().clear().commit();
        Main main = StartFixture.startMain();
        StartFixture.waitFor("the consent state", () -> main.viewModel.splashState.getValue() == StartupState.GDPR);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The onboarding pick lists the catalog's titles: the first is picked (mynewspapers/AddByCid).
        StartFixture.waitFor("the pick's titles", () -> cell(main.dialogRouterFragment.getView()) != null);
        cell(main.dialogRouterFragment.getView()).performClick();
        StartFixture.passOnboarding(main);
        StartFixture.waitFor("home", () -> main.getRouterFragment().getTopBaseFragment() instanceof HomeFragment);
        assertTrue(main.getServiceManager().getDefault().isDeviceAccount());
        // Home's latest news come from the stand-in's data.
        StartFixture.waitFor("the data's news", () -> main.getRouterFragment().getTopBaseFragment() instanceof HomeFragment
                && shows(main.getRouterFragment().getTopBaseFragment().getView(), "Harbour reopens after the winter storms"));
    }

    @Test
    public void retryReachesTheStandInOnceItIsBack() throws IOException {
        AppContainer.getExistingInstance().getUserSettings().mainPrefs.edit().clear().commit();
        server.stop();
        Main main = StartFixture.startMain();
        StartFixture.waitFor("the authorization error", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().equals("Retry"));
        assertTrue(main.getServiceManager().getDefault() == null);

        server = VendorServer.start(VendorServer.DEFAULT_PORT, new File(VendorServer.DEFAULT_DATA));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartFixture.waitFor("the consent state", () -> main.viewModel.splashState.getValue() == StartupState.GDPR);
        assertTrue(main.getServiceManager().getDefault().isDeviceAccount());
    }

    private static PublicationCell cell(View view) {
        if (view instanceof PublicationCell) return (PublicationCell) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PublicationCell cell = cell(((ViewGroup) view).getChildAt(i));
            if (cell != null) return cell;
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
