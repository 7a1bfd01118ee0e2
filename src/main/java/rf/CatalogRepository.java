package rf;

import android.database.Cursor;

import app.config.AppConfig;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.catalog.CatalogService;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;

import db.BaseDbAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The local catalog store over the app's SQLite catalog tables (newspapers and the tables joined to
 * it). Queries are built from a NewspaperFilter: inCondition limits them to the filter's services
 * (numeric ids only) and appendConditions adds the filter's other restrictions, their values passed
 * as parameters.
 */
public final class CatalogRepository {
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
     * Condition "column IN (...)" over the given service ids. The ids are numeric row ids and are
     * written as numbers (a value that is not a number is left out); with no ids the condition holds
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
                    value = Long.parseLong(String.valueOf(id).trim());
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
            where.append(" AND newspapers.service_id=?");
            args.add(filter.serviceId);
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
        Cursor cursor = BaseDbAdapter.rawQuery("SELECT count(DISTINCT newspapers.cid) FROM newspapers WHERE " + where, args.toArray(new String[args.size()]));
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
        Cursor cursor = BaseDbAdapter.rawQuery("SELECT count(DISTINCT newspapers.cid) FROM newspapers WHERE " + where, args.toArray(new String[args.size()]));
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
