package app.provider;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import io.reactivex.functions.Function;

/**
 * Makes the local stand-in for a collection created while offline, from the row id of its queued
 * create action: the row id is its local id until the server has created it.
 */
public final class CollectionFactory implements Function<Long, Collection> {
    public final String name;
    public final boolean isPublic;

    public CollectionFactory(String name, boolean isPublic) {
        this.name = name;
        this.isPublic = isPublic;
    }

    @Override
    public final Collection apply(Long actionId) {
        Collection collection = new Collection();
        collection.name = name;
        collection.isPublic = isPublic;
        collection.localId = actionId;
        collection.numericId = actionId;
        collection.offlineId = actionId;
        return collection;
    }
}
