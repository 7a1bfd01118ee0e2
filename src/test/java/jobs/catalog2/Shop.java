package jobs.catalog2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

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

    /** Adds a device-account service (the current one: offline) whose XML url and REST base are the local server. */
    static Service addService(LocalServer server) {
        Service service = new Service();
        service.id = SERVICE_ID;
        service.name = "jobs-catalog2";
        service.activationId = "A2";
        service.accountType = Service.AccountType.DeviceAccount;
        service.url = server.url("rest");
        service.token = server.url("rest");
        service.offline = true;
        AppContainer.getExistingInstance().getServiceManager().services.put(service.name, service);
        return service;
    }

    /** Takes the service, its titles and the catalog the app keeps of it away. */
    static void remove(Service service) {
        app.catalog4.CatalogRegistry.catalogsByService.remove(service.id);
        AppContainer.getExistingInstance().getServiceManager().services.remove(service.name);
        db().delete("newspapers", "service_id=?", new String[]{String.valueOf(service.id)});
    }

    static SQLiteDatabase db() {
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        db.execSQL(rf.CatalogRepository.TABLE_SQL);
        return db;
    }

    static void addTitle(Service service, String cid, String title) {
        addTitle(service, cid, title, 0);
    }

    /** A title of the service in the local catalog; type: the PublicationType ordinal (0 newspaper, 1 magazine). */
    static void addTitle(Service service, String cid, String title, int type) {
        ContentValues values = new ContentValues();
        values.put("cid", cid);
        values.put("service_id", service.id);
        values.put("title", title);
        values.put("type", type);
        values.put("in_library", 0);
        db().insert("newspapers", null, values);
    }

    /** The title's country, as the catalog import stores it. */
    static void setCountry(Service service, String cid, String isoCode) {
        ContentValues values = new ContentValues();
        values.put("country_iso_code", isoCode);
        db().update("newspapers", values, "cid=? AND service_id=?", new String[]{cid, String.valueOf(service.id)});
    }

    /** Polls the condition up to 10 s, running the main looper in between. */
    static boolean await(BooleanSupplier condition) {
        return testserver.TestHost.await(condition);
    }
}
