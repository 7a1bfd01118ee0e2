package jobs.catalog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

import testserver.LocalServer;

/** A signed-in service whose XML and REST bases are the local server, and catalog rows of it. */
final class Catalog {

    static final long SERVICE_ID = 4711;

    private Catalog() {
    }

    /** Adds the service as the app's current one (XML and REST base: the local server); {@link #remove} takes it and its titles away. */
    static Service addService(LocalServer server) {
        Service service = new Service();
        service.id = SERVICE_ID;
        service.name = "jobs-catalog";
        service.activationId = "A1";
        service.accountType = Service.AccountType.DeviceAccount;
        service.url = server.url("rest");
        service.token = server.url("rest");
        service.offline = true;
        AppContainer.getExistingInstance().getServiceManager().services.put(service.name, service);
        return service;
    }

    static void remove(Service service) {
        AppContainer.getExistingInstance().getServiceManager().services.remove(service.name);
        db().delete("newspapers", "service_id=?", new String[]{String.valueOf(service.id)});
    }

    static SQLiteDatabase db() {
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        db.execSQL(rf.CatalogRepository.TABLE_SQL);
        return db;
    }

    /** A title of the service in the local catalog (type 0: newspaper). */
    static void addTitle(Service service, String cid, String title) {
        ContentValues values = new ContentValues();
        values.put("cid", cid);
        values.put("service_id", service.id);
        values.put("title", title);
        values.put("type", 0);
        values.put("in_library", 0);
        db().insert("newspapers", null, values);
    }
}
