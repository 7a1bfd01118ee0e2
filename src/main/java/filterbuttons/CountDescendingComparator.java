/*
 * Orders CountryCount objects by count, largest first; equal counts compare as 0, so a stable sort
 * keeps their earlier order.
 */
package filterbuttons;

import java.util.Comparator;

import app.catalog4.CountryCount;

public final class CountDescendingComparator implements Comparator {
    public static final CountDescendingComparator INSTANCE = new CountDescendingComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // This is a raw Comparator, so any argument other than a CountryCount throws
        // ClassCastException.
        CountryCount countryCount = (CountryCount) obj;
        CountryCount countryCount2 = (CountryCount) obj2;
        int i = countryCount.count;
        int i2 = countryCount2.count;
        if (i > i2) {
            return -1;
        }
        return i < i2 ? 1 : 0;
    }
}
