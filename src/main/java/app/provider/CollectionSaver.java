package app.provider;

import android.text.TextUtils;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.Callable;

import app.di.AppContainer;
import files.FileIo;

/**
 * Writes a collection's new name and visibility into the local collections cache (and onto the
 * collection itself). The cache entry is found by the server id, or by the local id for a
 * collection not yet on the server. Emits the saved cache.
 */
public final class CollectionSaver implements Callable<JsonElement> {
    public final CollectionsCache cache;
    public final Collection collection;
    public final String name;
    public final boolean isPublic;

    public CollectionSaver(CollectionsCache cache, Collection collection, String name, boolean isPublic) {
        this.cache = cache;
        this.collection = collection;
        this.name = name;
        this.isPublic = isPublic;
    }

    @Override
    public final JsonElement call() throws Exception {
        JsonElement collectionsJson = new JsonParser()
                .parse(FileIo.readAll(AppContainer.getExistingInstance().appContext.openFileInput(CollectionsCache.CACHE_FILE)).toString());
        for (JsonElement element : collectionsJson.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject entry = element.getAsJsonObject();
            if (matches(entry)) {
                entry.addProperty("name", name);
                entry.addProperty("isPublic", Boolean.valueOf(isPublic));
            }
        }
        cache.saveCollectionsCache(collectionsJson);
        collection.name = name;
        collection.isPublic = isPublic;
        return collectionsJson;
    }

    private boolean matches(JsonObject entry) {
        if (!TextUtils.isEmpty(collection.id)) {
            JsonElement id = entry.get("id");
            return id != null && id.isJsonPrimitive() && collection.id.equals(id.getAsString());
        }
        JsonElement localId = entry.get("localId");
        return collection.localId != null && localId != null && localId.isJsonPrimitive()
                && localId.getAsLong() == collection.localId.longValue();
    }
}
