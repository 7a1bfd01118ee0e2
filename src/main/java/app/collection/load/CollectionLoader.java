/*
 * Base for loaders that turn a JSON array of collections into a sorted list and save a chosen set
 * back. load(flag) uses cachedJson when present, otherwise asks the CollectionsCache for the
 * service's collections. It then maps the result through CollectionParser, which reads
 * collectionIds to mark selections. Subclasses decide how selections match, how result state is
 * built and how the save request runs.
 */
package app.collection.load;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.provider.CollectionsCache;

import feed.FeedResult;

import io.reactivex.Single;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

public abstract class CollectionLoader
{
    // Orders by type, then pinned collections first, then by name ignoring case
    public static final class CollectionPriorityComparator implements Comparator {

        /**
         * Example: type 1 against type 2 returns -1, and two type-2 entries where only the second
         * is pinned return 1; both pinned falls to the name compare.
         */
        @Override
        public final int compare(Object obj, Object obj1)
        {
            Collection collection = (Collection)obj;
            Collection collection1 = (Collection)obj1;
            if (collection.type != collection1.type)
            {
                if (collection.type < collection1.type)
                {
                    return -1;
                }
            } else
            if (collection.pinned != collection1.pinned)
            {
                if (collection.pinned)
                {
                    return -1;
                }
            } else
            {
                return collection.name.compareToIgnoreCase(collection1.name);
            }
            // Reached when the first collection has the higher type or is the unpinned one of the
            // pair.
            return 1;
        }
    }


    /**
     * When non-null, load() parses this instead of fetching.
     */
    public JsonElement cachedJson;
    /**
     * Ids to mark as selected; null marks none.
     */
    public Set<String> collectionIds;
    public Service service;
    public CollectionsCache source;

    public abstract boolean hasCollections();

    public abstract boolean matchesSelection(Set<Collection> set);

    public abstract FeedResult buildState(List<Collection> list);

    public abstract io.reactivex.Completable fetchCollections(Set<Collection> set);

    public final Single<List<Collection>> load(boolean flag)
    {
        JsonElement jsonelement = cachedJson;
        Single single;
        if (jsonelement != null)
        {
            single = Single.just(jsonelement);
        } else
        {
            single = source.getCollections(service);
        }
        // The flag becomes the parser's includeAll.
        return single.map(new CollectionParser(this, flag));
    }
}
