/*
 * Orders IssueDateInfo values by their date field, newest first, through one shared stateless
 * instance.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.catalog.IssueDateInfo;

import java.util.Comparator;

public final class IssueDateComparator2 implements Comparator {
    public static final IssueDateComparator2 INSTANCE = new IssueDateComparator2();

    // Order: newest first.
    @Override
    public final int compare(Object obj, Object obj2) {
        IssueDateInfo issueDateInfo = (IssueDateInfo) obj;
        // The arguments are swapped, so Date.compareTo yields descending order. A null date
        // throws.
        return ((IssueDateInfo) obj2).date.compareTo(issueDateInfo.date);
    }
}
