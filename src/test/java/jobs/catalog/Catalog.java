package jobs.catalog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

import java.io.IOException;

import testserver.LocalServer;
import testserver.ServerWithService;
import testserver.TestHost;

/** A signed-in service whose XML and REST bases are the local server, and catalog rows of it. */
public final class Catalog {

    static final long SERVICE_ID = 4711;

    private Catalog() {
    }

    /** Adds the service as the app's current one (XML and REST base: the local server); {@link #remove} takes it and its titles away. */
    static Service addService(LocalServer server) {
        return TestHost.addService("jobs-catalog", SERVICE_ID, server.url("rest"), server.url("rest"));
    }

    /**
     * The local server with the catalog service on it: before each test the service is added with
     * the given titles (cid, title pairs); afterwards it and its titles are taken away.
     */
    public static class Server extends ServerWithService {
        private final String[] titles;

        Server(String... cidTitle) {
            this(Catalog::addService, cidTitle);
        }

        /** The same with another service (the maker adds it). */
        public Server(java.util.function.Function<LocalServer, Service> maker, String... cidTitle) {
            super(maker);
            titles = cidTitle;
        }

        @Override
        protected void before() throws IOException {
            super.before();
            for (int i = 0; i < titles.length; i += 2) addTitle(service, titles[i], titles[i + 1]);
        }

        @Override
        protected void after() {
            db().delete("newspapers", "service_id=?", new String[]{String.valueOf(service.id)});
            super.after();
        }
    }

    static void remove(Service service) {
        TestHost.removeService(service);
        db().delete("newspapers", "service_id=?", new String[]{String.valueOf(service.id)});
    }

    public static SQLiteDatabase db() {
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        db.execSQL(rf.CatalogRepository.TABLE_SQL);
        return db;
    }

    /** A title of the service in the local catalog (type 0: newspaper). */
    static void addTitle(Service service, String cid, String title) {
        addTitle(service, cid, title, 0);
    }

    /** A title of the service in the local catalog; type: the PublicationType ordinal (0 newspaper, 1 magazine). */
    public static void addTitle(Service service, String cid, String title, int type) {
        ContentValues values = new ContentValues();
        values.put("cid", cid);
        values.put("service_id", service.id);
        values.put("title", title);
        values.put("type", type);
        values.put("in_library", 0);
        db().insert("newspapers", null, values);
    }
}
