/*
 * Maps the JSON array from CollectionLoader.load into a list of Collection objects. Each entry is
 * filtered and marked as selected against the loader's collectionIds, then the list is sorted
 * twice.
 */
package app.collection.load;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Set;

public final class CollectionParser implements io.reactivex.functions.Function
{

    public final boolean includeAll;
    public final CollectionLoader loader;

    public CollectionParser(CollectionLoader collectionloader, boolean flag)
    {
        loader = collectionloader;
        includeAll = flag;
    }

    @Override
    public final Object apply(Object obj)
    {
        CollectionLoader collectionloader = loader;
        boolean flag = includeAll;
        JsonElement jsonelement = (JsonElement)obj;
        collectionloader.getClass();
        // Throws if the element is not a JSON array.
        JsonArray jsonarray = jsonelement.getAsJsonArray();
        LinkedList linkedlist = new LinkedList();
        for (int i = 0; i < jsonarray.size(); i++)
        {
            Collection collection = new Collection(jsonarray.get(i).getAsJsonObject());
            Set set = collectionloader.collectionIds;
            boolean flag1;
            if (set != null && set.contains(collection.id))
            {
                flag1 = true;
            } else
            {
                flag1 = false;
            }
            // Keep every collection when includeAll is set, otherwise only type 2, selected or default ones
            if (flag || collection.type == 2 || flag1 || collection.isDefault())
            {
                linkedlist.add(collection);
                // Only kept entries get their selected flag set.
                collection.selected = flag1;
            }
        }

        Collections.sort(linkedlist, CollectionTitleComparator.TITLE_ORDER);
        // Collections.sort is stable, so the earlier title sort only decides names equal ignoring
        // case, e.g. "News" before "news".
        Collections.sort(linkedlist, new CollectionLoader.CollectionPriorityComparator());
        return linkedlist;
    }
}
