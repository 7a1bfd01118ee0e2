/*
 * Checks that OnboardingFinishedFragment removes itself when its got-it button or its toolbar's
 * close icon is clicked. Each test hosts the fragment in a Robolectric FragmentActivity with an
 * AppCompat theme and adds it on the back stack under the tag done. Pending transactions are run
 * both after the add and after the click, so the view exists and the removal is done before the
 * asserts.
 */
package app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnboardingFinishedFragmentTest {

    private static FragmentManager showBanner(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // addToBackStack gives one back-stack entry, so a count of zero after the click shows that
        // the entry was popped, not only that the fragment left.
        manager.beginTransaction().add(android.R.id.content, new OnboardingFinishedFragment(), "done")
                .addToBackStack("done").commit();
        // commit only schedules the transaction. Running it here gives the fragment its view
        // before the test looks the fragment up.
        manager.executePendingTransactions();
        return manager;
    }

    private static FragmentActivity host() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup creates it, because the fragment's
        // AppCompat toolbar needs an AppCompat theme to inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void gotItClosesTheBanner() {
        FragmentManager manager = showBanner(host());
        View view = manager.findFragmentByTag("done").requireView();
        view.findViewById(R.id.got_it_button).performClick();
        manager.executePendingTransactions();
        assertNull(manager.findFragmentByTag("done"));
        assertEquals(0, manager.getBackStackEntryCount());
    }

    @Test
    public void closeIconClosesTheBanner() {
        FragmentManager manager = showBanner(host());
        Toolbar toolbar = manager.findFragmentByTag("done").requireView().findViewById(R.id.toolbar);
        View close = null;
        // Scans the toolbar's children for an ImageButton, taken as the close icon. If there are
        // several, the last one wins.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                close = toolbar.getChildAt(i);
            }
        }
        close.performClick();
        // The click only schedules the removal, so it is run before the fragment is looked up
        // again.
        manager.executePendingTransactions();
        assertNull(manager.findFragmentByTag("done"));
    }
}
