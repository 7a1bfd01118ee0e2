package com.evsanor.dravino.android.core.catalog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import app.access.DialogResultConsumer;
import app.analytics2.ContentLoaderCallable;
import app.auth.ResultConsumer;
import app.catalog4.CatalogCallbacks;
import app.catalog4.CatalogLoadTask;
import app.catalog4.CatalogMergeFunction;
import app.catalog4.ItemsResponseMapper;
import app.catalog6.LatestIssueInfoTask;
import app.catalog6.ServerRequest;
import app.di.AppContainer;
import app.events.CatalogItems;
import app.events.EventBus;
import app.reading.comments.CommentsDispatchConsumer;
import app.util.ParseUtils;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import xml.XmlNode;

/**
 * The catalog of one service (CatalogRegistry keeps one per service id). It reads the service's
 * newspapers from the database and posts them as CatalogItems, and refreshes their latest issue
 * info from the server into the newspapers table. A load also stores the service's custom catalogue
 * (get-titles-view, CatalogImporter).
 */
public final class CatalogUpdater {
    // The stored catalog counts as fresh for a day.
    public static final long UPDATE_INTERVAL_MS = 24L * 60 * 60 * 1000;
    // A failed load is retried after a minute.
    public static final long RETRY_DELAY_MS = 60L * 1000;

    public final Service service;
    // The newspapers are being read from the database.
    public boolean catalogLoading;
    // The latest issue info is being fetched.
    public boolean itemsLoading;
    // An items refresh runs.
    public boolean updating;
    // A refresh was asked for while a load ran; the load then clears the cache and loads again.
    public boolean refreshPending;
    // A retry is scheduled.
    public boolean pending;
    // Cached answer of hasNewspapers(); null until asked, reset after every load.
    public Boolean newspapersExist;

    public CatalogUpdater(Service service) {
        this.service = service;
    }

    public final boolean isRunning() {
        return catalogLoading || itemsLoading || updating;
    }

    /** Whether the database holds newspapers of this service. */
    public final boolean hasNewspapers() {
        Boolean exists = newspapersExist;
        if (exists == null) {
            exists = AppContainer.getExistingInstance().getBookmarkService().countFor(Collections.singletonList(service)) > 0;
            newspapersExist = exists;
        }
        return exists;
    }

    public final boolean isEmpty() {
        return !hasNewspapers();
    }

    /** The language the catalog items were stored in. */
    public final String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Loads the catalog when refresh is asked for, when the stored one is older than a day, or when
     * the language changed since it was stored. While a load runs, a refresh is only marked.
     */
    public final void checkForUpdates(boolean refresh) {
        if (isRunning()) {
            if (refresh) {
                refreshPending = true;
            }
            return;
        }
        if (refresh || isOutdated()) {
            load();
        }
    }

    private boolean isOutdated() {
        android.content.SharedPreferences preferences = AppContainer.getExistingInstance().getUserSettings().preferences;
        long updated = preferences.getLong("CatalogUpdateDate_" + service.id, 0L);
        String language = preferences.getString("ITEMS_UPDATE_DATE_LANGUAGE_" + service.id, null);
        return new Date().getTime() - updated > UPDATE_INTERVAL_MS || !getLanguageCode().equals(language);
    }

    /**
     * Reads the newspapers (CatalogCallbacks posts them, DialogResultConsumer retries on error),
     * then refreshes their latest issue info (saved by saveItems; ResultConsumer ends it on error).
     */
    public final void load() {
        pending = false;
        catalogLoading = true;
        // Both reads wait for the service's title list (get-titles); a failed fetch keeps the stored rows.
        Single<Boolean> titles = Single.fromCallable(this::importTitles).onErrorReturnItem(false).cache();
        titles.flatMap(imported -> Single.fromCallable(new CatalogLoadTask(this, 0)))
                .subscribeOn(Schedulers.io())
                .subscribe(new CatalogCallbacks(this, 0), new DialogResultConsumer(this, 1));
        updating = true;
        itemsLoading = true;
        titles.flatMap(imported -> Single.fromCallable(new CatalogLoadTask(this, 0)))
                .flatMap(new CommentsDispatchConsumer(this, 3))
                .subscribeOn(Schedulers.io())
                .subscribe(new ItemsResponseMapper(this, 0), new ResultConsumer(this, 1));
        // The service's custom catalogue (get-titles-view): CatalogImporter stores its rows, and
        // its entries go out in a CustomCatalogLoadedEvent (night editions). A failed fetch is
        // only logged and leaves the stored rows.
        ArrayList<CustomCatalog.Publication2> entries = new ArrayList<>();
        CatalogImporter importer = new CatalogImporter(new HashMap<>(), new HashMap<>(), this, entries, null, new HashMap<>());
        Single.fromCallable(new ContentLoaderCallable(this, 1))
                .map(importer::invoke)
                .map(new CatalogMergeFunction(this, entries))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.emptyConsumer(), error -> Timber.e((Throwable) error));
    }

    /**
     * Fetches the service's titles (get-titles: a newspaper element a title with its cid, title,
     * type name, country, language, category, free flag and optional region and region-name) and
     * stores each in the newspapers table, a known title in place (its followed flag and latest
     * issue kept); gives whether a list came.
     */
    public final boolean importTitles() {
        ServerRequest request = new ServerRequest("get-titles", true);
        request.sendWithDefaultTimeout(service, null);
        XmlNode list = request.response != null ? request.response.findChild("newspapers") : null;
        if (list == null) {
            return false;
        }
        SQLiteDatabase database = rf.CatalogRepository.database();
        database.beginTransaction();
        try {
            // The titles' countries, regions and (not custom) categories, which the filter menus read.
            database.execSQL(rf.CatalogRepository.COUNTRIES_SQL);
            database.execSQL(rf.CatalogRepository.REGIONS_SQL);
            database.execSQL(app.db.CatalogWriter.TABLE_SQL);
            database.execSQL(app.db.NewspaperCategoriesTable.TABLE_SQL);
            String[] serviceKey = {String.valueOf(service.id)};
            database.delete("newspaper_categories", "service_id=? AND category_id IN (SELECT id FROM categories WHERE custom=0 AND service_id=newspaper_categories.service_id)", serviceKey);
            database.delete("categories", "custom=0 AND service_id=?", serviceKey);
            List<String> categories = new ArrayList<>();
            for (XmlNode title : list.children) {
                saveFilterValues(database, title, categories);
                ContentValues values = new ContentValues();
                values.put("title", title.getAttribute("title"));
                values.put("type", Publication2.PublicationType.valueOf(title.getAttribute("type")).ordinal());
                values.put("country_iso_code", title.getAttribute("country"));
                values.put("language_iso_code", title.getAttribute("language"));
                values.put("free", "1".equals(title.getAttribute("free")) ? 1 : 0);
                values.put("region_id", title.getAttribute("region"));
                String[] key = {title.getAttribute("cid"), String.valueOf(service.id)};
                if (database.update("newspapers", values, "cid=? AND service_id=?", key) == 0) {
                    values.put("cid", key[0]);
                    values.put("service_id", service.id);
                    values.put("in_library", 0);
                    database.insert("newspapers", null, values);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        newspapersExist = null;
        return true;
    }

    /**
     * Stores the title's country (iso_code and its name), its region (region, region-name) and its
     * category (a categories row of this service the first time, and the title's newspaper_categories row).
     */
    private void saveFilterValues(SQLiteDatabase database, XmlNode title, List<String> categories) {
        String country = title.getAttribute("country");
        if (country != null && !country.isEmpty()) {
            ContentValues values = new ContentValues();
            values.put("iso_code", country);
            values.put("name", new Locale("", country).getDisplayCountry());
            database.insertWithOnConflict("countries", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        String region = title.getAttribute("region");
        if (region != null && !region.isEmpty()) {
            ContentValues values = new ContentValues();
            values.put("id", region);
            values.put("name", title.getAttribute("region-name"));
            values.put("code", region);
            values.put("country_iso_code", country);
            database.insertWithOnConflict("regions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        String category = title.getAttribute("category");
        if (category == null || category.isEmpty()) {
            return;
        }
        if (!categories.contains(category)) {
            categories.add(category);
            ContentValues values = new ContentValues();
            values.put("id", category);
            values.put("name", category);
            values.put("display_name", category);
            values.put("slug", category);
            values.put("order_num", categories.size());
            values.put("custom", 0);
            values.put("service_id", service.id);
            database.insert("categories", null, values);
        }
        database.execSQL("INSERT INTO newspaper_categories (service_id, category_id, order_num, cid) VALUES (?, ?, ?, ?)",
                new Object[]{service.id, category, 0, title.getAttribute("cid")});
    }

    /** Forgets the stored catalog date and loads the catalog again. */
    public final void clearCache() {
        refreshPending = false;
        newspapersExist = null;
        AppContainer.getExistingInstance().getUserSettings().preferences.edit().remove("CatalogUpdateDate_" + service.id).apply();
        load();
    }

    /** Loads the catalog again after RETRY_DELAY_MS. */
    public final void scheduleRetry() {
        if (pending) {
            return;
        }
        pending = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pending) {
                    pending = false;
                    checkForUpdates(true);
                }
            }
        }, RETRY_DELAY_MS);
    }

    /** The server's latest issue info for the given newspapers (the get-latest-issue-info answer). */
    public final Single fetchLatestIssues(List list) {
        return Single.fromCallable(new LatestIssueInfoTask(list, service)).subscribeOn(Schedulers.io());
    }

    /**
     * Stores the latest issue date and versions of each newspaper in one transaction, then posts
     * the items.
     */
    public final void saveItems(List list) {
        try {
            SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
            database.beginTransaction();
            try {
                for (Object item : list) {
                    Publication2 newspaper = (Publication2) item;
                    ContentValues values = new ContentValues();
                    if (newspaper.issueDate != null) {
                        values.put("date_latest", ParseUtils.dateFormat.format(newspaper.issueDate));
                    }
                    values.put("expunge_version", newspaper.expungeVersion);
                    values.put("issue_version", newspaper.issueVersion);
                    database.update("newspapers", values, "cid=? AND service_id=?", new String[]{newspaper.cid, String.valueOf(service.id)});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            newspapersExist = null;
            EventBus.instance.post(new CatalogItems(this, (List<Publication2>) list));
        } finally {
            itemsLoading = false;
            updating = false;
        }
    }
}
