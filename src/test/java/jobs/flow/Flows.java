package jobs.flow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.eldoradonewstimes.android.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

/** The flow lists' local server: the app's service points at it, and is removed afterwards. */
public class Flows extends LocalServer {

    /** The app's own service (its configured name), with the local server as its URL and REST base. */
    Service service() {
        ServiceManager services = AppContainer.getExistingInstance().getServiceManager();
        Service service = new Service();
        service.name = services.generalInfo.serviceName;
        service.activationId = "act";
        service.url = service.token = url("api/");
        services.services.put(service.name, service);
        services.updateKeysHash();
        return service;
    }

    @Override
    protected void after() {
        ServiceManager services = AppContainer.getExistingInstance().getServiceManager();
        services.services.remove(services.generalInfo.serviceName);
        services.updateKeysHash();
        super.after();
    }

    /** A feed item array (type 1, article inline) of one article. */
    static String item(String id, String title) {
        return "[{\"id\":\"" + id + "\",\"type\":1,\"data\":{\"id\":\"" + id + "\",\"title\":\"" + title + "\"}}]";
    }

    /** Shows the screen in an activity, as a router shows it. */
    static <F extends Fragment> F show(F screen) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.Theme_Dravino);
        host.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Waits up to 10 s for a shown text view under the screen's view to hold the text. */
    static boolean showsWithin(Fragment screen, String text) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (screen.getView() != null && shows(screen.getView(), text)) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
