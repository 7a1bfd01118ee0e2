/*
 * Reads the deep link from the start.link system property, which Start sets before it runs this
 * method. It waits on two conditions through TestHost.await, then walks the fragment managers and
 * the view tree recursively to print them.
 */
package host;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.oem.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import testserver.TestHost;

/**
 * Starts Main (Robolectric has created App from the manifest) on a device with its shared storage
 * mounted, lets the first screens settle, and prints the screen shown: the fragments on top and
 * the visible texts of the window and of a dialog over it, one line a view.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    /**
     * The system property that carries the deep link. An empty or missing value starts Main
     * without intent data.
     */
    static final String LINK = "start.link";

    @Test
    public void start() {
        // The mounted state is set first, and StorageUtils.refreshStorageState runs after it. Both
        // happen before Main is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageUtils.refreshStorageState();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Main.class);
        String link = System.getProperty(LINK, "");
        // Only a non-empty link turns the intent into ACTION_VIEW with that URI as its data;
        // otherwise Main gets a plain launch intent.
        if (!link.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        assertNotNull(main.getRouterFragment());
        // Waits up to 60 s until the splash index is -1 or a dialog is showing, whichever comes
        // first.
        TestHost.await(60_000, 0, () -> main.findSplashIndex() == -1 || showing() != null);
        // The condition never holds, so this wait always runs the full 3 s and lets the screens
        // after the splash settle.
        TestHost.await(3_000, 0, () -> false);
        System.out.println("== screen shown ==");
        fragments(main.getSupportFragmentManager(), "");
        texts(main.getWindow().getDecorView(), "window");
        Dialog dialog = showing();
        if (dialog != null) texts(dialog.getWindow().getDecorView(), "dialog");
    }

    /**
     * Robolectric hands back only the latest dialog it has seen, so a dismissed one counts as no
     * dialog.
     */
    private static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void fragments(FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            // Fragments that are not added, or are hidden, are skipped together with their child
            // fragments. Each nesting level is indented two more spaces.
            if (!fragment.isAdded() || fragment.isHidden()) continue;
            System.out.println(indent + "fragment " + fragment.getClass().getName());
            fragments(fragment.getChildFragmentManager(), indent + "  ");
        }
    }

    private static void texts(View view, String where) {
        // A view that is not shown is skipped with all its children. A TextView with empty text
        // prints nothing, but any children it has are still visited.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(where + " " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), where);
        }
    }
}
