package app.access;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.config.AppConfig;
import db.pages.PagesTable;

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
        // The library's issues (MyLibrary, MyLibraryItemDbAdapter) and their open stats (get-messages).
        db.execSQL("CREATE TABLE IF NOT EXISTS my_library_items (issue_id TEXT, title TEXT, pages_count, enable_smart,"
                + " parent_name, country, language, state, license_urls, current_page_number, certificate, advice,"
                + " is_right_to_left, message_id, download_date, expiration_date, prevent_cleanup, service_name,"
                + " layout_version, language_support, sound_disabled, is_opened, is_smartflow_disabled,"
                + " is_bookmarks_restricted, is_page_printing_disabled, is_article_printing_disabled, is_comments_disabled,"
                + " is_article_email_sharing_disabled, is_diggit_disabled, is_delicious_disabled, is_facebook_disabled,"
                + " is_twitter_disabled, is_livejournal_disabled, is_wordpress_disabled, is_evernote_disabled,"
                + " is_instapaper_disabled, is_onenote_disabled, is_translation_disabled,"
                + " is_translation_disabled_by_publisher, is_copy_article_disabled, is_vote_disabled, enc_type,"
                + " supplement_name, parent_cid, background_color, width, height, message_date, expunge_version,"
                + " sent_time, mylibrary_type, additional_raw_data, base_dir, is_sample_content, is_tracked,"
                + " renew_error, schedule, disable_feature1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS my_library_stats (issue_id TEXT, open_time TEXT, reported INTEGER DEFAULT 0)");
        // Votes, comments, reports and collection changes made offline, queued per service.
        db.execSQL("CREATE TABLE IF NOT EXISTS offline_actions (action_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " service_id INTEGER, action_type INTEGER, action_on_item TEXT, action_data TEXT)");
        for (String index : app.library.db.MyLibraryStatsDbAdapter.INDEX_STATEMENTS) {
            db.execSQL(index);
        }
        // Reading sessions kept while offline (evlenix.SaveEventsTask): session type and events.
        db.execSQL("CREATE TABLE IF NOT EXISTS reading_map_sta (type INTEGER, message TEXT)");
        for (String index : app.database.ReadingMapIndexes.indexStatements) {
            db.execSQL(index);
        }
        // The page sizes of a library issue's layout (EndElementHandler writes them, Page.loadSize reads).
        db.execSQL("CREATE TABLE IF NOT EXISTS pages (my_library_item_id INTEGER, page_number INTEGER,"
                + " page_name TEXT, section_name TEXT, width INTEGER, height INTEGER, zoom_scales TEXT)");
        for (String index : PagesTable.CREATE_INDEXES) {
            db.execSQL(index);
        }
        // The expunged (blanked) regions of an issue's pages (ExpungeSaver writes, LoaderFromDatabase reads).
        db.execSQL("CREATE TABLE IF NOT EXISTS expunges (my_library_item_id INTEGER, page_number INTEGER, label TEXT,"
                + " label_orientation INTEGER, font_name TEXT, font_size INTEGER, font_color INTEGER, border_style INTEGER,"
                + " border_thickness INTEGER, border_color INTEGER, fill_color INTEGER, rects TEXT)");
        // Articles stored for offline reading: feed pages per cache key (CachedSource, DataCallable,
        // ArticleDeleteTask) and a library issue's articles (ArticlesTable).
        db.execSQL("CREATE TABLE IF NOT EXISTS articles (article_id TEXT, collection_id TEXT, article_json TEXT,"
                + " my_library_item_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
