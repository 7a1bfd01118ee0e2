package rf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.config.AppConfig;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.catalog.CatalogService;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.Optional;
import app.di.AppContainer;
import app.util.ParseUtils;


import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The local catalog store over the app's SQLite catalog tables (newspapers and the tables joined to
 * it). Queries are built from a NewspaperFilter: inCondition limits them to the filter's services
 * (numeric ids only) and appendConditions adds the filter's other restrictions, their values passed
 * as parameters.
 */
public final class CatalogRepository {
    /** The catalog state every standard list (all, favorites) is limited to. */
    public static final String DEFAULT = "default";

    /** Columns of a catalog row; newspapers.type holds the PublicationType ordinal. */
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS newspapers (cid TEXT, service_id INTEGER,"
            + " title TEXT, type INTEGER, date_latest TEXT, expunge_version TEXT, issue_version INTEGER,"
            + " title_is_featured INTEGER, featured_order_num INTEGER, in_library INTEGER, thumbnail_width INTEGER, thumbnail_height INTEGER,"
            + " country_iso_code TEXT, language_iso_code TEXT, free INTEGER, region_id TEXT)";
    /** The countries and regions the titles name (CatalogUpdater.importTitles writes them; the filter menus read them). */
    public static final String COUNTRIES_SQL = "CREATE TABLE IF NOT EXISTS countries (iso_code TEXT PRIMARY KEY, name TEXT)";
    public static final String REGIONS_SQL = "CREATE TABLE IF NOT EXISTS regions (id TEXT PRIMARY KEY, name TEXT, code TEXT, country_iso_code TEXT)";
    private static volatile boolean tablePrepared;

    public final ServiceManager serviceManager;
    public final CatalogService catalogService;
    public final AppConfig appConfig;
    public final CatalogSource catalogSource;

    public CatalogRepository(ServiceManager serviceManager, CatalogService catalogService, AppConfig appConfig, CatalogSource catalogSource) {
        this.serviceManager = serviceManager;
        this.catalogService = catalogService;
        this.appConfig = appConfig;
        this.catalogSource = catalogSource;
    }

    /** Number of distinct titles of one publication type, as counted by the filter buttons. */
    public static final class TypeCount {
        public Publication2.PublicationType type;
        public int count;
    }

    /**
     * Condition "column IN (...)" over the given service ids. The ids are numeric row ids (or the
     * services themselves) and are written as numbers (a value that is not a number is left out); with no ids the condition holds
     * for every row.
     */
    public static String inCondition(Collection<?> ids, String column) {
        StringBuilder numbers = new StringBuilder();
        if (ids != null) {
            for (Object id : ids) {
                if (id == null) {
                    continue;
                }
                long value;
                try {
                    // LatestIssuesRepository names the services themselves
                    value = id instanceof Service ? ((Service) id).id : Long.parseLong(String.valueOf(id).trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                if (numbers.length() > 0) {
                    numbers.append(',');
                }
                numbers.append(value);
            }
        }
        if (numbers.length() == 0) {
            return ids == null || ids.isEmpty() ? "1=1" : "1=0";
        }
        return column + " IN (" + numbers + ")";
    }

    /**
     * Adds the filter's own restrictions to the WHERE clause in where, each as " AND ..." with its
     * value added to args.
     */
    public void appendConditions(NewspaperFilter filter, StringBuilder where, List<String> args) {
        if (filter.publicationType != null) {
            where.append(" AND newspapers.type=?");
            args.add(String.valueOf(filter.publicationType.ordinal()));
        }
        if (filter.serviceId != null) {
            // The screens set the service's name here (PublicationViewModel, hub2 PublicationsHubViewModel); the column holds its id.
            Service named = serviceManager.getServiceByName(filter.serviceId);
            where.append(" AND newspapers.service_id=?");
            args.add(named != null ? String.valueOf(named.id) : filter.serviceId);
        }
        if (filter.mode == NewspaperFilter.FilterMode.Free) {
            where.append(" AND newspapers.free=1");
        }
        if (filter.country != null) {
            where.append(" AND newspapers.country_iso_code=? COLLATE NOCASE");
            args.add(filter.country.code);
        }
        if (filter.language != null) {
            where.append(" AND newspapers.language_iso_code=? COLLATE NOCASE");
            args.add(filter.language);
        }
        if (filter.region != null) {
            where.append(" AND newspapers.region_id IN (SELECT R.id FROM regions R WHERE ? IN (R.id, R.name))");
            args.add(filter.region.id);
        }
        // A catalog category (newspaper_categories of the titles' own categories) or a custom one of the hub.
        for (app.catalog4.Category category : new app.catalog4.Category[]{filter.category, filter.customCategory}) {
            if (category != null) {
                where.append(" AND newspapers.cid IN (SELECT NC.cid FROM newspaper_categories NC WHERE NC.category_id=? AND NC.service_id=newspapers.service_id)");
                args.add(category.getId());
            }
        }
        if (filter.text != null) {
            // The search's text, found anywhere in the title, in any case (as the featured titles are matched).
            where.append(" AND newspapers.title LIKE ?");
            args.add("%" + filter.text + "%");
        }
        if (filter.cid != null) {
            where.append(" AND newspapers.cid=?");
            args.add(filter.cid);
        }
        if (filter.cids != null) {
            where.append(" AND newspapers.cid IN (");
            for (int i = 0; i < filter.cids.size(); i++) {
                where.append(i == 0 ? "?" : ",?");
                args.add(filter.cids.get(i));
            }
            if (filter.cids.isEmpty()) {
                where.append("NULL");
            }
            where.append(")");
        }
    }

    /** Number of distinct titles in the catalog that the filter selects. */
    public int countNewspapers(NewspaperFilter filter) {
        StringBuilder where = new StringBuilder(inCondition(filter.getServiceIds(), "newspapers.service_id"));
        ArrayList<String> args = new ArrayList<>();
        appendConditions(filter, where, args);
        Cursor cursor = database().rawQuery("SELECT count(DISTINCT newspapers.cid) FROM newspapers WHERE " + where, args.toArray(new String[args.size()]));
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Number of distinct titles the catalog holds for the given services. */
    public int countFor(List<Service> services) {
        ArrayList<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder("newspapers.service_id IN (");
        for (int i = 0; i < services.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
            args.add(String.valueOf(services.get(i).id));
        }
        if (services.isEmpty()) {
            where.append("NULL");
        }
        where.append(")");
        Cursor cursor = database().rawQuery("SELECT count(DISTINCT newspapers.cid) FROM newspapers WHERE " + where, args.toArray(new String[args.size()]));
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The catalog database with the newspapers table in place. */
    public static SQLiteDatabase database() {
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (!tablePrepared) {
            database.execSQL(TABLE_SQL);
            tablePrepared = true;
        }
        return database;
    }

    /** Reads the current row of a newspapers cursor; the service id goes into timestamp. */
    public static Publication2 read(Cursor cursor) {
        Publication2 publication = new Publication2();
        publication.cid = cursor.getString(cursor.getColumnIndexOrThrow("cid"));
        publication.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("service_id"));
        publication.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        // The language column is read only where the query selected it.
        int languageColumn = cursor.getColumnIndex("language_iso_code");
        if (languageColumn >= 0) {
            publication.language = app.catalog4.LanguageFilter.normalize(cursor.getString(languageColumn));
        }
        int freeColumn = cursor.getColumnIndex("free");
        publication.free = freeColumn >= 0 && cursor.getInt(freeColumn) != 0;
        int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        Publication2.PublicationType[] types = Publication2.PublicationType.values();
        publication.publicationType = type >= 0 && type < types.length ? types[type] : Publication2.PublicationType.Newspaper;
        publication.type = type;
        String date = cursor.getString(cursor.getColumnIndexOrThrow("date_latest"));
        if (date != null) {
            try {
                publication.issueDate = ParseUtils.dateFormat.parse(date);
            } catch (ParseException e) {
                publication.issueDate = null;
            }
        }
        String expungeVersion = cursor.getString(cursor.getColumnIndexOrThrow("expunge_version"));
        publication.expungeVersion = expungeVersion != null ? expungeVersion : "";
        publication.issueVersion = cursor.getInt(cursor.getColumnIndexOrThrow("issue_version"));
        publication.featuredOrder = cursor.getInt(cursor.getColumnIndexOrThrow("featured_order_num"));
        publication.isFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("in_library")) != 0;
        publication.unreadCount = cursor.getInt(cursor.getColumnIndexOrThrow("thumbnail_width"));
        publication.position = cursor.getInt(cursor.getColumnIndexOrThrow("thumbnail_height"));
        return publication;
    }

    private static List<Publication2> readAll(String where, String[] args) {
        ArrayList<Publication2> result = new ArrayList<>();
        Cursor cursor = database().rawQuery("SELECT * FROM newspapers WHERE " + where, args);
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                result.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The catalog entry of cid, from the given service or (service null) from any service. */
    public Publication2 findPublication(Service service, String cid) {
        if (cid == null) {
            return null;
        }
        List<Publication2> found = service != null
                ? readAll("cid=? AND service_id=?", new String[]{cid, String.valueOf(service.id)})
                : readAll("cid=?", new String[]{cid});
        return found.isEmpty() ? null : found.get(0);
    }

    public Publication2 findNewspaper(Service service, String cid) {
        return findPublication(service, cid);
    }

    public Publication2 getPublication(Service service, String cid) {
        return findPublication(service, cid);
    }

    public Publication2 getNewspaper(Service service, String cid) {
        return findPublication(service, cid);
    }

    /** The catalog entry of cid in the service named serviceName (any service when null). */
    public Publication2 find(String serviceName, String cid) {
        Service service = serviceName != null ? serviceManager.getServiceByName(serviceName) : null;
        return findPublication(service, cid);
    }

    /** Looks the entry of cid up on the io scheduler; an unknown cid gives an empty Optional. */
    public Single<Optional<Publication2>> loadNewspaper(final String cid) {
        return Single.fromCallable(new Callable<Optional<Publication2>>() {
            @Override
            public Optional<Publication2> call() {
                return Optional.of(findPublication(null, cid));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The distinct titles the filter selects, limited to the given services when services is not
     * null (else to the filter's service ids).
     */
    public List<Publication2> getNewspapers(NewspaperFilter filter, List<Service> services) {
        StringBuilder where;
        if (services != null) {
            ArrayList<Long> ids = new ArrayList<>();
            for (Service service : services) {
                ids.add(service.id);
            }
            where = new StringBuilder(ids.isEmpty() ? "1=0" : inCondition(ids, "newspapers.service_id"));
        } else {
            where = new StringBuilder(inCondition(filter.getServiceIds(), "newspapers.service_id"));
        }
        ArrayList<String> args = new ArrayList<>();
        appendConditions(filter, where, args);
        if (filter.mode == NewspaperFilter.FilterMode.Favorites) {
            where.append(" AND newspapers.in_library=1");
        }
        where.append(" GROUP BY newspapers.cid ORDER BY ");
        where.append(filter.sortType == NewspaperFilter.SortType.FeaturedOrder ? "newspapers.featured_order_num" : "newspapers.title COLLATE NOCASE");
        return readAll(where.toString(), args.toArray(new String[args.size()]));
    }

    /** getNewspapers(filter, null) run on the io scheduler. */
    /** loadNewspapers(filter), under the name the media tree calls. */
    public Single<List<Publication2>> getPublications(NewspaperFilter filter) {
        return loadNewspapers(filter);
    }

    public Single<List<Publication2>> loadNewspapers(final NewspaperFilter filter) {
        return Single.fromCallable(new Callable<List<Publication2>>() {
            @Override
            public List<Publication2> call() {
                return getNewspapers(filter, null);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The publications the filter selects, on the io scheduler. A filter with a sourceId selects the
     * publication with that cid (the source of a collection).
     */
    public Single<List<Publication2>> filterPublications(NewspaperFilter filter) {
        if (filter.sourceId != null) {
            filter.cid = filter.sourceId;
        }
        return loadNewspapers(filter);
    }

    public Single<List<Publication2>> query(NewspaperFilter filter) {
        return loadNewspapers(filter);
    }

    /**
     * Runs a grouped count query over the titles the filter selects; the select/join part comes from
     * the caller, the WHERE clause from the filter. A catalog without the joined table (not yet
     * imported) gives no rows.
     */
    private Cursor groupedQuery(NewspaperFilter filter, String selectFrom, String extraWhere, List<String> extraArgs, String groupBy) {
        StringBuilder where = new StringBuilder(inCondition(filter.getServiceIds(), "newspapers.service_id"));
        ArrayList<String> args = new ArrayList<>();
        appendConditions(filter, where, args);
        if (filter.mode == NewspaperFilter.FilterMode.Favorites) {
            where.append(" AND newspapers.in_library=1");
        }
        if (extraWhere != null) {
            where.append(extraWhere);
            args.addAll(extraArgs);
        }
        try {
            return database().rawQuery(selectFrom + " WHERE " + where + " GROUP BY " + groupBy, args.toArray(new String[args.size()]));
        } catch (android.database.SQLException e) {
            logging.Log2.logError(e);
            return null;
        }
    }

    /** The countries of the titles the filter selects, each with its number of titles, most first. */
    public List<app.catalog4.CountryCount> getPromotions(NewspaperFilter filter) {
        ArrayList<app.catalog4.CountryCount> countries = new ArrayList<>();
        Cursor cursor = groupedQuery(filter, "SELECT C.iso_code, C.name, count(DISTINCT newspapers.cid) counter FROM countries C"
                + " INNER JOIN newspapers ON newspapers.country_iso_code=C.iso_code", null, null, "C.iso_code ORDER BY counter DESC");
        if (cursor == null) {
            return countries;
        }
        try {
            while (cursor.moveToNext()) {
                countries.add(new app.catalog4.CountryCount(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return countries;
    }

    /** The languages of the titles the filter selects, each with its number of titles, most first. */
    public List<app.catalog4.LanguageFilter> getSuggestions(NewspaperFilter filter) {
        ArrayList<app.catalog4.LanguageFilter> languages = new ArrayList<>();
        Cursor cursor = groupedQuery(filter, "SELECT newspapers.language_iso_code, count(DISTINCT newspapers.cid) counter FROM newspapers",
                " AND newspapers.language_iso_code IS NOT NULL", new ArrayList<String>(), "newspapers.language_iso_code ORDER BY counter DESC");
        if (cursor == null) {
            return languages;
        }
        try {
            while (cursor.moveToNext()) {
                languages.add(new app.catalog4.LanguageFilter(app.catalog4.LanguageFilter.normalize(cursor.getString(0)), cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }
        return languages;
    }

    /**
     * The values that narrow the filter's titles further: with regions, the regions (CatalogRegion)
     * of the filter's country; otherwise the categories (Category) of the titles, only the custom
     * (hub-defined) ones when custom is set, ordered by their order number.
     */
    /** The categories (or, with regions, the regions) the filter's titles fall into: getSubFilters. */
    public List loadCategories(NewspaperFilter filter, boolean regions, boolean custom) {
        return getSubFilters(filter, regions, custom);
    }

    public List getSubFilters(NewspaperFilter filter, boolean regions, boolean custom) {
        ArrayList<Object> items = new ArrayList<>();
        Cursor cursor;
        if (regions) {
            if (filter.country == null) {
                return items;
            }
            ArrayList<String> args = new ArrayList<>();
            args.add(filter.country.code);
            NewspaperFilter countryFilter = filter.clone();
            countryFilter.region = null;
            cursor = groupedQuery(countryFilter, "SELECT R.id, R.name, R.code FROM regions R INNER JOIN newspapers ON newspapers.region_id=R.id",
                    " AND R.country_iso_code=? COLLATE NOCASE", args, "R.id ORDER BY R.name COLLATE NOCASE");
        } else {
            ArrayList<String> args = new ArrayList<>();
            args.add(custom ? "1" : "0");
            cursor = groupedQuery(filter, "SELECT C.id, C.name, C.display_name, C.slug, C.order_num FROM categories C"
                    + " INNER JOIN newspaper_categories NC ON NC.category_id=C.id INNER JOIN newspapers ON newspapers.cid=NC.cid",
                    " AND C.custom=?", args, "C.id ORDER BY C.order_num");
        }
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                if (regions) {
                    items.add(new app.catalog4.CatalogRegion(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                } else {
                    app.catalog4.Category category = new app.catalog4.Category(cursor.getString(0), cursor.getString(1));
                    if (cursor.getString(2) != null) {
                        category.setDisplayName(cursor.getString(2));
                    }
                    if (cursor.getString(3) != null) {
                        category.setSlug(cursor.getString(3));
                    }
                    category.setOrder(cursor.getInt(4));
                    items.add(category);
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** The categories of the titles the filter selects, ordered by their order number. */
    @SuppressWarnings("unchecked")
    public List<app.catalog4.Category> getCategories(NewspaperFilter filter) {
        return (List<app.catalog4.Category>) getSubFilters(filter, false, false);
    }

    /**
     * The regions of the filter's country that hold titles, each as a Category (id, name, and the
     * region code as the category code), ordered by name.
     */
    public List<app.catalog4.Category> getRegions(NewspaperFilter filter) {
        ArrayList<app.catalog4.Category> regions = new ArrayList<>();
        for (Object item : getSubFilters(filter, true, false)) {
            app.catalog4.CatalogRegion region = (app.catalog4.CatalogRegion) item;
            app.catalog4.Category category = new app.catalog4.Category(region.id, region.name);
            if (region.code != null) {
                category.setSlug(region.code);
            }
            regions.add(category);
        }
        return regions;
    }

    /** Number of distinct titles in the catalog among the given cids. */
    public int countPublications(List<String> cids) {
        NewspaperFilter filter = new NewspaperFilter(NewspaperFilter.FilterMode.All);
        filter.cids = cids;
        return countNewspapers(filter);
    }

    /** The titles the filter selects, from the filter's services when it names any. */
    public List<Publication2> getItems(NewspaperFilter filter) {
        return getNewspapers(filter, filter.services.isEmpty() ? null : filter.services);
    }

    /** Marks cid as in (or out of) the user's library for the service. */
    public void setNewspaperInLibrary(String cid, Service service, boolean inLibrary) {
        ContentValues values = new ContentValues();
        values.put("in_library", inLibrary ? 1 : 0);
        database().update("newspapers", values, "cid=? AND service_id=?", new String[]{cid, String.valueOf(service.id)});
    }

    public void update(String cid, Service service, boolean inLibrary) {
        setNewspaperInLibrary(cid, service, inLibrary);
    }

    /**
     * An event passed on from a screen (IssueEvent.AdapterEvent): a changed entry is stored with
     * update(Publication2); other events are ignored.
     */
    public void onEvent(Object event) {
        if (event instanceof Publication2) {
            update((Publication2) event);
        }
    }

    /** Stores the entry's thumbnail size (kept in unreadCount and position) on its rows. */
    public void update(Publication2 publication) {
        ContentValues values = new ContentValues();
        values.put("thumbnail_width", publication.unreadCount);
        values.put("thumbnail_height", publication.position);
        if (publication.timestamp >= 0) {
            database().update("newspapers", values, "cid=? AND service_id=?", new String[]{publication.cid, String.valueOf(publication.timestamp)});
        } else {
            database().update("newspapers", values, "cid=?", new String[]{publication.cid});
        }
    }
    /** Publications by title, case-insensitive; null titles first. */
    public static final class DefaultOrder implements java.util.Comparator<Publication2> {
        @Override
        public int compare(Publication2 first, Publication2 second) {
            String a = first.title;
            String b = second.title;
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            return String.CASE_INSENSITIVE_ORDER.compare(a, b);
        }
    }

    /** Publications by issue date, newest first; publications without a date last. */
    public static final class DateOrder implements java.util.Comparator<Publication2> {
        @Override
        public int compare(Publication2 first, Publication2 second) {
            java.util.Date a = first.issueDate;
            java.util.Date b = second.issueDate;
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : 1) : -1;
            }
            return b.compareTo(a);
        }
    }

    /**
     * The privileged order: publications whose cid is listed in CatalogSettings.cidPrivilege
     * (priv_sort_cids, comma-separated) come first, in the listed order; the others compare equal,
     * so a following comparator orders them.
     */
    public static final class CustomOrder implements java.util.Comparator<Publication2> {
        private final List<String> cids = new ArrayList<>();

        public CustomOrder() {
            String list = AppContainer.getExistingInstance().getAppConfiguration().catalogSettings.cidPrivilege;
            if (list != null) {
                for (String cid : list.split(",")) {
                    if (!cid.trim().isEmpty()) {
                        cids.add(cid.trim());
                    }
                }
            }
        }

        @Override
        public int compare(Publication2 first, Publication2 second) {
            return Integer.compare(rank(first), rank(second));
        }

        private int rank(Publication2 publication) {
            int index = cids.indexOf(publication.cid);
            return index < 0 ? Integer.MAX_VALUE : index;
        }
    }
}
