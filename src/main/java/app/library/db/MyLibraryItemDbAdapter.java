/*
 * Converts an Issue into the column values of the my_library_items table and writes them with
 * SQLite, either as a whole row (toContentValues feeding insertItem and updateItem) or as narrow
 * updates of the download date, width and height, or state. Existing rows are addressed by
 * SQLite's ROWID, taken from issue.serialId or passed in directly. Each write fetches the database
 * from the app container at call time. SQLite and other exceptions are logged and swallowed, so
 * callers see false, -1 or nothing instead of a thrown error.
 */
package app.library.db;

import app.di.AppContainer;
import app.handlers.LogBuilder;
import app.issue2.Issue;
import logging.Log2;
import db.BaseDbAdapter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MyLibraryItemDbAdapter extends BaseDbAdapter {
    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance of this
     * day-only format; for example a Date on 5 March of some year formats as that year followed by
     * "-03-05".
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public final SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };
    /**
     * Unlike the day format above, this single instance is shared by all callers of
     * toContentValues.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    /**
     * Builds the full column set written by insertItem and updateItem; each boolean becomes 1 or
     * 0, and is_tracked is always written as 0, so every full write resets it.
     */
    public static ContentValues toContentValues(Issue issue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("issue_id", issue.getIssueCode());
        contentValues.put("title", issue.getTitle());
        contentValues.put("pages_count", Integer.valueOf(issue.getIssueNumber()));
        contentValues.put("enable_smart", Boolean.valueOf(issue.smartEnabled));
        contentValues.put("parent_name", issue.locale);
        contentValues.put("country", issue.getThumbUrl());
        contentValues.put("language", issue.getDefaultTitle());
        contentValues.put("state", Integer.valueOf(issue.getFlags()));
        // License URLs are stored as one newline-separated string
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        // Each element is appended through its toString, so a list of "a" and "b" becomes "a\nb",
        // and an empty list stores an empty string rather than null.
        for (Object url : issue.listeners) {
            if (first) {
                first = false;
            } else {
                builder.append('\n');
            }
            builder.append(url);
        }
        contentValues.put("license_urls", builder.toString());
        contentValues.put("current_page_number", Integer.valueOf(issue.scale));
        contentValues.put("certificate", issue.note);
        contentValues.put("advice", Integer.valueOf(issue.deleted ? 1 : 0));
        contentValues.put("is_right_to_left", Integer.valueOf(issue.isArchived() ? 1 : 0));
        contentValues.put("message_id", issue.getLastOpened());
        SimpleDateFormat simpleDateFormat = dateFormatThreadLocal.get();
        Date date = issue.firstReadDate;
        if (date == null) {
            // With no firstReadDate the current day is stored, so the column is never null after a
            // full write.
            date = new Date();
        }
        contentValues.put("download_date", simpleDateFormat.format(date));
        SimpleDateFormat simpleDateFormat2 = timestampFormat;
        Date date2 = issue.publishDate;
        if (date2 == null) {
            // With no publishDate a fixed far-future date is stored; only year, month and day are
            // set, so the time-of-day fields keep the current clock time.
            Calendar instance = Calendar.getInstance();
            instance.set(2100, 0, 1);
            date2 = instance.getTime();
        }
        contentValues.put("expiration_date", simpleDateFormat2.format(date2));
        contentValues.put("prevent_cleanup", Integer.valueOf(issue.hiddenFromShelf ? 1 : 0));
        contentValues.put("service_name", issue.getServiceName());
        contentValues.put("sound_disabled", Integer.valueOf(issue.supplementType));
        contentValues.put("layout_version", Integer.valueOf(issue.pageTotal));
        contentValues.put("language_support", Integer.valueOf(issue.type));
        contentValues.put("is_opened", Integer.valueOf(issue.hasPendingState() ? 1 : 0));
        contentValues.put("is_smartflow_disabled", Integer.valueOf(issue.shown ? 1 : 0));
        contentValues.put("is_bookmarks_restricted", Integer.valueOf(issue.subscribed ? 1 : 0));
        contentValues.put("is_page_printing_disabled", Integer.valueOf(issue.bookmarked ? 1 : 0));
        contentValues.put("is_article_printing_disabled", Integer.valueOf(issue.marked ? 1 : 0));
        contentValues.put("is_comments_disabled", Integer.valueOf(issue.readOnly ? 1 : 0));
        contentValues.put("is_article_email_sharing_disabled", Integer.valueOf(issue.autoDownload ? 1 : 0));
        contentValues.put("is_diggit_disabled", Integer.valueOf(issue.purchased ? 1 : 0));
        contentValues.put("is_delicious_disabled", Integer.valueOf(issue.cacheEnabled ? 1 : 0));
        contentValues.put("is_facebook_disabled", Integer.valueOf(issue.articlesLoaded ? 1 : 0));
        contentValues.put("is_twitter_disabled", Integer.valueOf(issue.visible ? 1 : 0));
        contentValues.put("is_livejournal_disabled", Integer.valueOf(issue.pinned ? 1 : 0));
        contentValues.put("is_wordpress_disabled", Integer.valueOf(issue.favorite ? 1 : 0));
        contentValues.put("is_evernote_disabled", Integer.valueOf(issue.offline ? 1 : 0));
        contentValues.put("is_instapaper_disabled", Integer.valueOf(issue.selected ? 1 : 0));
        contentValues.put("is_onenote_disabled", Integer.valueOf(issue.read ? 1 : 0));
        contentValues.put("is_translation_disabled", Integer.valueOf(issue.shared ? 1 : 0));
        contentValues.put("is_translation_disabled_by_publisher", Integer.valueOf(issue.locked ? 1 : 0));
        contentValues.put("is_copy_article_disabled", Integer.valueOf(issue.freeIssue ? 1 : 0));
        contentValues.put("is_vote_disabled", Integer.valueOf(issue.hideReactions ? 1 : 0));
        contentValues.put("enc_type", Integer.valueOf(issue.downloadState));
        contentValues.put("is_tracked", (Integer) 0);
        contentValues.put("parent_cid", issue.altTitle);
        contentValues.put("supplement_name", issue.sourceName);
        contentValues.put("background_color", Integer.valueOf(issue.lastPage));
        contentValues.put("width", Integer.valueOf(issue.getPageCount()));
        contentValues.put("height", Integer.valueOf(issue.getSectionCount()));
        contentValues.put("message_date", Long.valueOf(issue.syncTime));
        contentValues.put("expunge_version", issue.expungeVersion);
        contentValues.put("sent_time", Long.valueOf(issue.downloadTime));
        Publication2.PublicationType publicationType = issue.catalogEntry;
        // The enum ordinal is stored, so reordering the PublicationType constants changes what
        // existing rows mean; a missing catalogEntry stores SQL NULL.
        contentValues.put("mylibrary_type", (Integer) (publicationType == null ? null : Integer.valueOf(publicationType.ordinal())));
        contentValues.put("schedule", issue.schedule);
        contentValues.put("disable_feature1", issue.cachedVersion);
        contentValues.put("additional_raw_data", issue.pendingState);
        contentValues.put("is_sample_content", Integer.valueOf(issue.ready ? 1 : 0));
        contentValues.put("renew_error", Integer.valueOf(issue.expired ? 1 : 0));
        File file = issue.cacheDir;
        // A missing cacheDir stores NULL; otherwise the absolute path is stored, so relative paths
        // are resolved before saving.
        contentValues.put("base_dir", file != null ? file.getAbsolutePath() : null);
        return contentValues;
    }

    /**
     * Overwrites every column of the row whose ROWID equals issue.serialId. Returns false only
     * when no database is available or the update throws. Android's update returns the number of
     * affected rows, so the call still returns true when no row matches (count 0).
     */
    public static boolean updateItem(Issue issue) {
        ContentValues contentValues = toContentValues(issue);
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (database == null) {
            return false;
        }
        try {
            if (database.update("my_library_items", contentValues, "ROWID = " + issue.serialId, null) != -1) {
                return true;
            }
            return false;
        } catch (SQLiteException e) {
            Log2.Logger logger = Log2.logger;
            logger.error(LogBuilder.startMessage(logger, "MyLibraryItemDbAdapter", "Updating my library item with id = ").append(issue.serialId).append(" in DB failed - ").append(e.getMessage()).toString());
            return false;
        } catch (Exception e) {
            Log2.logError(e);
            return false;
        }
    }

    /**
     * Writes only download_date, in the same day format as the full write. firstReadDate must be
     * non-null: there is no fallback to the current date here, and the format call runs before the
     * try block, so its exception is not caught here.
     */
    public static void updateDownloadDate(Issue issue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("download_date", dateFormatThreadLocal.get().format(issue.firstReadDate));
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (database == null) {
            return;
        }
        try {
            database.update("my_library_items", contentValues, "ROWID = " + issue.serialId, null);
        } catch (SQLiteException e) {
            Log2.Logger logger = Log2.logger;
            logger.error(LogBuilder.startMessage(logger, "MyLibraryItemDbAdapter", "Updating my library item with id = ").append(issue.serialId).append(" in DB failed - ").append(e.getMessage()).toString());
        } catch (Exception e) {
            Log2.logError(e);
        }
    }

    /**
     * Returns the new row's ROWID, or -1 when there is no database or the insert fails; Android's
     * insert itself also returns -1 on error. The caller must keep the returned id as serialId,
     * because every later update and delete in this class matches on it.
     */
    public static long insertItem(Issue issue) {
        ContentValues contentValues = toContentValues(issue);
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (database == null) {
            return -1L;
        }
        try {
            return database.insert("my_library_items", null, contentValues);
        } catch (SQLiteException e) {
            Log2.Logger logger = Log2.logger;
            logger.tag("MyLibraryItemDbAdapter");
            // The format-style error call with a %s placeholder is used here, while the update
            // methods build their log message by concatenation.
            logger.error("Inserting my library item into DB failed - %s", e.getMessage());
            return -1L;
        } catch (Exception e) {
            Log2.logError(e);
            return -1L;
        }
    }

    /**
     * Removes the single row matched by ROWID; if no row matches, nothing happens and nothing is
     * reported.
     */
    public static void deleteItem(Issue issue) {
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (database == null) {
            return;
        }
        try {
            database.delete("my_library_items", "ROWID = " + issue.serialId, null);
        } catch (SQLiteException e) {
            Log2.Logger logger = Log2.logger;
            logger.error(LogBuilder.startMessage(logger, "MyLibraryItemDbAdapter", "Deleting my library item with id = ").append(issue.serialId).append(" from DB failed - ").append(e.getMessage()).toString());
        } catch (Exception e) {
            Log2.logError(e);
        }
    }

    /**
     * Rewrites only width and height from getPageCount and getSectionCount, the same sources the
     * full write uses.
     */
    public static boolean updateDimensions(Issue issue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("width", Integer.valueOf(issue.getPageCount()));
        contentValues.put("height", Integer.valueOf(issue.getSectionCount()));
        try {
            // There is no null check on the database here, so a missing database throws inside the
            // try and is caught as a Throwable, giving false just like a failed update.
            if (AppContainer.getExistingInstance().databaseHelper.getDatabase().update("my_library_items", contentValues, "ROWID = " + issue.serialId, null) != -1) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            Log2.logError(t);
            return false;
        }
    }

    /**
     * Takes a raw row id rather than an Issue, so the state column can be set without loading the
     * item; the return value follows the same rules as updateItem.
     */
    public static boolean updateState(long id, int state) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("state", Integer.valueOf(state));
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (database == null) {
            return false;
        }
        try {
            if (database.update("my_library_items", contentValues, "ROWID = " + id, null) != -1) {
                return true;
            }
            return false;
        } catch (SQLiteException e) {
            Log2.Logger logger = Log2.logger;
            logger.tag("MyLibraryItemDbAdapter");
            logger.error("Updating my library item with id = " + id + " in DB failed - " + e.getMessage());
            return false;
        } catch (Exception e) {
            Log2.logError(e);
            return false;
        }
    }
}
