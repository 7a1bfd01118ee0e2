/*
 * Orders publications by sortOrder from highest to lowest, because it compares the second argument
 * with the first; onLatestIssuesLoaded() takes the first element after sorting.
 */
package app.publications3;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class NewestFirstComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Intrinsics.compare(((Publication2) obj2).sortOrder, ((Publication2) obj).sortOrder);
    }
}
