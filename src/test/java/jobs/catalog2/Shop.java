package jobs.catalog2;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import testserver.TestHost;

/** A current service whose XML and REST bases are the local server, its catalog rows, and a host for its screens. */
final class Shop {

    static final long SERVICE_ID = 4712;

    private Shop() {
    }

    /** The app's base activity, as the order screens need it. */
    public static class Host extends app.handlers2.IdleTimeoutActivity implements navigation.RouterFragmentProvider {
        final RouterFragment router = new RouterFragment();
        org.robolectric.android.controller.ActivityController<Host> controller;

        /** Ends the screen, so its view models stop listening to the app's events. */
        void close() {
            controller.pause().stop().destroy();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Dravino_Base_DayNight);
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, router, "router").commitNow();
        }

        @Override
        public RouterFragment getPrimaryFragment() {
            return router;
        }

        @Override
        public RouterFragment getSecondaryFragment() {
            return router;
        }

        @Override
        public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void finishActivity2() {
            finish();
        }
    }

    static Host show(Fragment fragment) {
        org.robolectric.android.controller.ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        host.controller = controller;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "job").commitNow();
        ShadowLooper.idleMainLooper();
        return host;
    }

    /**
     * The local server with the shop's current service (offline device account; XML url and REST base:
     * the local server) and the given titles (cid, title pairs); afterwards they and its catalog are taken away.
     */
    static final class Server extends jobs.catalog.Catalog.Server {
        Server(String... cidTitle) {
            super(shop -> TestHost.addService("jobs-catalog2", SERVICE_ID, shop.url("rest"), shop.url("rest")), cidTitle);
        }
    }

    /** The title's country, as the catalog import stores it. */
    static void setCountry(Service service, String cid, String isoCode) {
        ContentValues values = new ContentValues();
        values.put("country_iso_code", isoCode);
        jobs.catalog.Catalog.db().update("newspapers", values, "cid=? AND service_id=?", new String[]{cid, String.valueOf(service.id)});
    }

    /** Polls the condition up to 10 s, running the main looper in between. */
    static boolean await(BooleanSupplier condition) {
        return testserver.TestHost.await(condition);
    }
}
