package testserver;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.di.AppContainer;
import app.handlers2.IdleTimeoutActivity;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the job tests share besides the server: bounded waits on the main looper, plain activities
 * that host one screen, and a service of the app whose XML and REST bases are the local server.
 */
public final class TestHost {

    private TestHost() {
    }

    /** The app's base activity (screens read it as their base activity) with a content frame for one screen. */
    public static class Screen extends IdleTimeoutActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Dravino);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }
    }

    /** A started plain AppCompat activity with the given theme. */
    public static ActivityController<AppCompatActivity> activity(int theme) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(theme);
        return controller.setup();
    }

    /** Adds the fragment (tag "job") to the activity's content and runs the main looper. */
    public static <T extends Fragment> T add(FragmentActivity activity, int containerId, T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment, "job").commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Shows the fragment in a plain AppCompat activity of the given theme. */
    public static ActivityController<AppCompatActivity> show(Fragment fragment, int theme) {
        ActivityController<AppCompatActivity> controller = activity(theme);
        add(controller.get(), android.R.id.content, fragment);
        return controller;
    }

    /** Polls the condition up to 10 s, running the main looper in between. */
    public static boolean await(BooleanSupplier condition) {
        return await(10_000, 0, condition);
    }

    /**
     * Polls the condition up to timeoutMs, running the main looper in between; with clockStepMs
     * above 0 each round also moves the (paused) looper clock on, so delayed retries come due.
     */
    public static boolean await(long timeoutMs, long clockStepMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle(clockStepMs);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        idle(clockStepMs);
        return condition.getAsBoolean();
    }

    private static void idle(long clockStepMs) {
        if (clockStepMs > 0) {
            ShadowLooper.idleMainLooper(clockStepMs, TimeUnit.MILLISECONDS);
        } else {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Adds a signed-in device account of the given name to the service manager: XML commands go to
     * xmlUrl, REST requests to restBase (the base get-base-urls gives it); kept offline.
     */
    public static Service addService(String name, long id, String xmlUrl, String restBase) {
        Service service = new Service();
        service.id = id;
        service.name = name;
        service.activationId = "A1";
        service.accountType = Service.AccountType.DeviceAccount;
        service.url = xmlUrl;
        service.token = restBase;
        service.offline = true;
        AppContainer.getExistingInstance().getServiceManager().services.put(service.name, service);
        return service;
    }

    /** Removes the service from the service manager, and the catalog the app keeps of it (CatalogRegistry). */
    public static void removeService(Service service) {
        app.catalog4.CatalogRegistry.catalogsByService.remove(service.id);
        ServiceManager manager = AppContainer.getExistingInstance().getServiceManager();
        manager.services.remove(service.name);
        manager.updateKeysHash();
    }
}
