/*
 * Case-sensitive name order for collections, shared as one stateless instance and used by
 * CollectionParser before the priority sort.
 */
package app.collection.load;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.util.Comparator;

public final class CollectionTitleComparator
    implements Comparator
{

    public static final CollectionTitleComparator TITLE_ORDER = new CollectionTitleComparator();


    @Override
    public final int compare(Object obj, Object obj1)
    {
        // Uppercase sorts before lowercase, so "Zoo" precedes "apple".
        return ((Collection)obj).name.compareTo(((Collection)obj1).name);
    }

}
