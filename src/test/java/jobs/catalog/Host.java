package jobs.catalog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;

import testserver.TestHost;

/** Hosts a screen of the catalog jobs in a plain AppCompat activity and waits for background work. */
final class Host {

    private Host() {
    }

    static ActivityController<AppCompatActivity> show(Fragment fragment) {
        return TestHost.show(fragment, R.style.Theme_Dravino_Base_DayNight);
    }

    /** Polls the condition up to 10 s, running the main looper in between. */
    static boolean await(BooleanSupplier condition) {
        return TestHost.await(condition);
    }
}
