/*
 * Builds the filter buttons shown for a base filter; each holds a clone of that filter with one
 * dimension changed. Publication type buttons (type 1) come first, counted per type in the catalog
 * database when no type is selected, plus an optional Book button. Next is a Free button, added
 * when free titles exist and the caller does not hide it. Country buttons (type 2) follow in this
 * order: the geolocated country, each service's registered country, favorite countries by
 * descending count, and, if none of these exist, the network or locale country. A country is kept
 * only when its filtered count is above zero, and all queries and profile lookups block the
 * calling thread.
 */
package filterbuttons;

import app.access.UserSocialProfile;
import app.account.UserProfileRepository;
import app.catalog4.CountryCount;
import app.di.AppContainer;

import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;

import db.BaseDbAdapter;
import rf.CatalogRepository;
import catalogdb.CountryNameComparator;
import catalogdb.TypeNameComparator;

import sql.SqlUtils;
import logging.Log2;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemsBuilder
{
    public static List<FilterItem> build(boolean hideFree, NewspaperFilter filter, UserProfileRepository userProfileRepository, boolean includeBooks)
    {
        ArrayList<FilterItem> items = new ArrayList<>(3);
        // This clears selection on the caller's own filter. Every clone below is made afterwards,
        // so none of them carry it.
        filter.selection = null;
        // Publication type buttons are only offered when no type is selected yet
        if (filter.publicationType == null)
        {
            CatalogRepository catalogRepository = AppContainer.getExistingInstance().getBookmarkService();
            Objects.requireNonNull(catalogRepository);
            ArrayList<CatalogRepository.TypeCount> typeCounts = new ArrayList<>();
            // The WHERE clause starts with the filter's service ids. appendConditions then adds
            // the other conditions and fills args with their placeholder values.
            StringBuilder where = new StringBuilder(CatalogRepository.inCondition(filter.getServiceIds(), "newspapers.service_id"));
            ArrayList<String> args = new ArrayList<>();
            catalogRepository.appendConditions(filter, where, args);
            StringBuilder query = new StringBuilder();
            query.append("SELECT ");
            query.append("newspapers.type");
            query.append(", count(DISTINCT ");
            query.append("newspapers");
            query.append(".");
            // Result column 0 holds the type as an ordinal and column 1 the distinct newspaper
            // count for that type; both are read by position below.
            SqlUtils.appendAll(query, "cid", ") FROM ", "newspapers", " WHERE ");
            Cursor cursor = BaseDbAdapter.rawQuery(query.append(where).append(" GROUP BY ").append("newspapers.type").toString(), args.toArray(new String[args.size()]));
            if (cursor != null) {
                try
                {
                    while (cursor.moveToNext())
                    {
                        try
                        {
                            CatalogRepository.TypeCount typeCount = new CatalogRepository.TypeCount();
                            // An ordinal outside PublicationType.values() throws; that row is
                            // logged and skipped, and the remaining rows are still read.
                            typeCount.type = Publication2.PublicationType.values()[cursor.getInt(0)];
                            typeCount.count = cursor.getInt(1);
                            typeCounts.add(typeCount);
                        }
                        catch (Exception e)
                        {
                            Log2.logError(e);
                        }
                    }
                }
                finally
                {
                    // The cursor is closed even if reading stops with an exception.
                    cursor.close();
                }
            }
            Collator collator = Collator.getInstance();
            // Strength 1 is Collator.SECONDARY, so letter case is ignored but accents still count.
            collator.setStrength(1);
            Collections.sort(typeCounts, new TypeNameComparator(collator));
            for (CatalogRepository.TypeCount typeCount : typeCounts)
            {
                String localizedName = typeCount.type.getLocalizedName();
                FilterItem item = new FilterItem(1, localizedName);
                NewspaperFilter typeFilter = filter.clone();
                item.filter = typeFilter;
                typeFilter.publicationType = typeCount.type;
                item.counter = typeCount.count;
                typeFilter.setTitle(localizedName);
                NewspaperFilter itemFilter = item.filter;
                // Only Newspaper gets "newspapers"; every other queried type gets "magazines".
                String slug = typeCount.type == Publication2.PublicationType.Newspaper ? "newspapers" : "magazines";
                Objects.requireNonNull(itemFilter);
                itemFilter.slug = slug;
                items.add(item);
            }
            // The Book button follows the sorted type buttons with counter 0, whatever the query
            // returned.
            if (includeBooks)
            {
                Publication2.PublicationType bookType = Publication2.PublicationType.Book;
                String localizedName = bookType.getLocalizedName();
                FilterItem item = new FilterItem(1, localizedName);
                NewspaperFilter bookFilter = filter.clone();
                item.filter = bookFilter;
                bookFilter.publicationType = bookType;
                item.counter = 0;
                bookFilter.setTitle(localizedName);
                NewspaperFilter itemFilter = item.filter;
                Objects.requireNonNull(itemFilter);
                itemFilter.slug = "books";
                items.add(item);
            }
        }
        if (!hideFree)
        {
            // The Free button keeps the base filter's type and country and changes only the mode.
            NewspaperFilter freeFilter = filter.clone();
            NewspaperFilter.FilterMode freeMode = NewspaperFilter.FilterMode.Free;
            Intrinsics.checkNotNullParameter(freeMode, "<set-?>");
            freeFilter.mode = freeMode;
            int count = AppContainer.getExistingInstance().getBookmarkService().countNewspapers(freeFilter);
            // If this filter has zero free titles, no Free button is added.
            if (count > 0)
            {
                String title = AppContainer.getExistingInstance().appContext.getString(R.string.free_titles_20char_max);
                FilterItem item = new FilterItem(1, title);
                item.filter = freeFilter;
                item.counter = count;
                freeFilter.setTitle(title);
                NewspaperFilter itemFilter = item.filter;
                Objects.requireNonNull(itemFilter);
                itemFilter.slug = "free";
                items.add(item);
            }
        }
        // Codes are lowercased, and the LinkedHashSet keeps first-insertion order and drops
        // repeats. A country found by several sources therefore appears once, at its earliest
        // position.
        Set<String> countryCodes = new LinkedHashSet<>();
        if (CountryCount.isValidCode(AppContainer.getExistingInstance().getGeoService().geoLocation.countryCode)) {
            countryCodes.add(AppContainer.getExistingInstance().getGeoService().geoLocation.countryCode.toLowerCase());
        }
        for (Service service : (ArrayList<Service>)AppContainer.getExistingInstance().getServiceFactory().getServices(false))
        {
            try
            {
                // blockingGet waits for each service's profile in turn. A failure for one service
                // is logged, and the loop continues with the next.
                UserSocialProfile profile = userProfileRepository.getProfile(service, false, false).blockingGet();
                if (profile == null || !CountryCount.isValidCode(profile.getUserRegisteredCountry())) {
                    continue;
                }
                countryCodes.add(profile.getUserRegisteredCountry().toLowerCase());
            }
            catch (Exception e)
            {
                Log2.Logger logger = Log2.logger;
                logger.tag("BannerDataBuilder");
                logger.error(e, "Error getting user social profile: ");
            }
        }
        CatalogRepository catalogRepository = AppContainer.getExistingInstance().getBookmarkService();
        // The country list comes from favorites, independent of the base filter.
        NewspaperFilter favoritesFilter = new NewspaperFilter(NewspaperFilter.FilterMode.Favorites);
        Objects.requireNonNull(catalogRepository);
        ArrayList<CountryCount> countries = new ArrayList<>();
        StringBuilder where = new StringBuilder(CatalogRepository.inCondition(favoritesFilter.getServiceIds(), "newspapers.service_id"));
        ArrayList<String> args = new ArrayList<>();
        catalogRepository.appendConditions(favoritesFilter, where, args);
        try
        {
            // For each country the query returns iso_code, name and a distinct newspaper count,
            // read by column name.
            Cursor cursor = BaseDbAdapter.rawQuery(" SELECT iso_code, name, count(distinct newspapers.cid) counter  FROM countries C  INNER JOIN newspapers ON newspapers.country_iso_code=C.iso_code WHERE "
                    + where + " GROUP BY iso_code", args.toArray(new String[args.size()]));
            if (cursor != null) {
                try
                {
                    int codeIndex = cursor.getColumnIndex("iso_code");
                    int nameIndex = cursor.getColumnIndex("name");
                    int counterIndex = cursor.getColumnIndex("counter");
                    while (cursor.moveToNext()) {
                        countries.add(new CountryCount(cursor.getString(codeIndex), cursor.getString(nameIndex), cursor.getInt(counterIndex)));
                    }
                }
                finally
                {
                    cursor.close();
                }
                Collator collator = Collator.getInstance();
                collator.setStrength(1);
                // Sorting by name first means the stable count sort below leaves ties in name
                // order; two countries with 5 favorites each stay alphabetical.
                Collections.sort(countries, new CountryNameComparator(collator));
            }
        }
        catch (Exception e)
        {
            // A failed query or read is logged, and countries keeps any rows read before the
            // failure.
            Log2.logError(e);
        }

        Collections.sort(countries, CountDescendingComparator.INSTANCE);
        for (CountryCount country : countries) {
            countryCodes.add(country.code.toLowerCase());
        }
        // Fall back to the network or locale country when nothing else is known
        if (countryCodes.isEmpty())
        {
            // The network country from TelephonyManager is tried first; when it is empty or
            // unavailable, the country of the configuration locale is used.
            TelephonyManager telephonyManager = (TelephonyManager)AppContainer.getExistingInstance().appContext.getSystemService("phone");
            String networkCountryIso;
            if (telephonyManager != null) {
                networkCountryIso = telephonyManager.getNetworkCountryIso();
            } else {
                networkCountryIso = "";
            }
            if (TextUtils.isEmpty(networkCountryIso))
            {
                networkCountryIso = AppContainer.getExistingInstance().appContext.getResources().getConfiguration().locale.getCountry();
            }
            CountryCount country;
            if (!TextUtils.isEmpty(networkCountryIso)) {
                // Only the code of this CountryCount is used below.
                country = new CountryCount(0L, "Unknown", networkCountryIso.toLowerCase());
            } else {
                country = null;
            }
            if (country != null) {
                countryCodes.add(country.code.toLowerCase());
            }
        }
        for (String code : countryCodes)
        {
            // Empty codes are skipped.
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            // The button label is the name this CountryCount ends up with, and codes left without
            // a name are skipped.
            CountryCount country = new CountryCount(code, null, 0);
            if (TextUtils.isEmpty(country.name)) {
                continue;
            }
            FilterItem item = new FilterItem(2, country.name);
            NewspaperFilter countryFilter = filter.clone();
            item.filter = countryFilter;
            countryFilter.country = country;
            countryFilter.setTitle(country.name);
            // The key is "country." plus the lowercased code, e.g. "country.xx".
            item.filter.setKey("country." + country.code);
            // The base filter's sort type carries over to the country filter.
            item.filter.setSortOrder(filter.sortType);
            // Each country costs one count query. The count becomes the item counter, and the item
            // is dropped when the count is 0.
            if ((item.counter = AppContainer.getExistingInstance().getBookmarkService().countNewspapers(item.filter)) > 0) {
                items.add(item);
            }
        }
        // The result order is type buttons by name, then Book, then Free, then countries in set
        // order.
        return items;
    }
}
