/*
 * Checks that migrating a device account into a signed-in account marks as in-library exactly the
 * titles the server reports as followed. Both services point at one local server. The user's three
 * catalogue rows start outside the library. The migrator is found among the container's sync
 * handlers and run to completion before the rows are read back.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.dravino.android.core.Service;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.migration.AccountSettingsMigration;
import account.migration.AccountSettingsMigrator;
import rf.CatalogRepository;
import testserver.LocalServer;

// Account migration: the AccountSettingsMigrator AppBootstrap registers moves the device
// account's followed titles (mynewspapers/GetMyNewspapers) into the signed-in account's library.
@RunWith(RobolectricTestRunner.class)
public class AccountMigrationTest {

    @Rule public LocalServer server = new LocalServer();

    private Service device;
    private Service user;

    @After
    public void tearDown() {
        // The rows were inserted under the user's id, so deleting by that id clears them before
        // both services are dropped from the manager.
        CoreFixture.app().databaseHelper.getWritableDatabase().delete("newspapers", "service_id=?",
                new String[]{String.valueOf(user.id)});
        CoreFixture.removeService(device);
        CoreFixture.removeService(user);
    }

    /**
     * Reads the in_library flag of one catalogue row, scoped to the user's service id, so rows of
     * other services never match.
     */
    private int inLibrary(SQLiteDatabase db, String cid) {
        try (Cursor row = db.rawQuery("SELECT in_library FROM newspapers WHERE cid=? AND service_id=?",
                new String[]{cid, String.valueOf(user.id)})) {
            // A missing row fails the test here instead of yielding a default value.
            assertTrue(row.moveToFirst());
            return row.getInt(0);
        }
    }

    @Test
    public void followedTitlesOfDeviceAccountJoinUserLibrary() {
        device = CoreFixture.addService("MigDevice", server.url("api"));
        device.offline = true;
        device.token = server.url("api");
        user = CoreFixture.addService("MigUser", server.url("api"));
        user.token = server.url("api");
        SQLiteDatabase db = CoreFixture.app().databaseHelper.getWritableDatabase();
        // Makes sure the newspapers table exists before rows are inserted into it.
        db.execSQL(CatalogRepository.TABLE_SQL);
        for (String cid : new String[]{"c1", "c2", "c3"}) {
            ContentValues row = new ContentValues();
            row.put("cid", cid);
            row.put("service_id", user.id);
            row.put("in_library", 0);
            db.insert("newspapers", null, row);
        }
        // The reply lists c1 and c2 only, so c3 is the control row that must stay out of the
        // library.
        server.rest("api/mynewspapers/GetMyNewspapers", "[{\"CID\":\"c1\"},{\"CID\":\"c2\"}]");

        AccountSettingsMigration migrator = null;
        for (Object handler : CoreFixture.app().syncHandlers) {
            if (handler instanceof AccountSettingsMigrator) migrator = (AccountSettingsMigration) handler;
        }
        // blockingAwait holds the test until the whole migration completes, so the reads below see
        // its writes.
        migrator.migrate("device-ticket", user).blockingAwait();

        assertEquals(1, inLibrary(db, "c1"));
        assertEquals(1, inLibrary(db, "c2"));
        assertEquals(0, inLibrary(db, "c3"));
        // Device and user both set their token to the same api base, so requests made for either
        // account land on this one path; exactly two are expected.
        assertEquals(2, server.paths("/api/mynewspapers/GetMyNewspapers").size());
    }
}
