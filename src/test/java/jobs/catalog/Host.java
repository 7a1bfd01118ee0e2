package jobs.catalog;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Hosts a screen of the catalog jobs in a plain AppCompat activity and waits for background work. */
final class Host {

    private Host() {
    }

    static ActivityController<AppCompatActivity> show(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_Dravino_Base_DayNight);
        controller.setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "job").commitNow();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Polls the condition up to 10 s, running the main looper in between. */
    static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        ShadowLooper.shadowMainLooper().idle();
        return condition.getAsBoolean();
    }
}
