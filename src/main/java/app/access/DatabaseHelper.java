package app.access;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.config.AppConfig;

/**
 * The app's SQLite database (file named after AppConfig.databaseName). The table adapters reach it
 * through getDatabase(). Creates the tables this helper knows the columns of; adapters that keep
 * their own tables create them with CREATE TABLE IF NOT EXISTS (RecentOrdersTable.prepare).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, AppConfig.databaseName, null, DATABASE_VERSION);
    }

    /** The database, opened for writing. */
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The signed-in services (accounts); id is the row id the adapters update and delete by.
        db.execSQL("CREATE TABLE IF NOT EXISTS services (id INTEGER PRIMARY KEY, name TEXT, display_name TEXT,"
                + " client_name TEXT, url TEXT, application_url TEXT, user_name TEXT, activation_number TEXT,"
                + " activation_type INTEGER, activation_id TEXT, online_view_url TEXT, logon_name TEXT,"
                + " full_name TEXT, photo_url TEXT, account_number TEXT, user_info TEXT)");
        // The user's publication subscriptions per service.
        db.execSQL("CREATE TABLE IF NOT EXISTS subscriptions (id INTEGER, service_name TEXT, cid TEXT,"
                + " title TEXT, country TEXT, language TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
