package social.gift;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.collection.load.CollectionLoader;

import java.util.Collections;
import java.util.Iterator;

public final class CollectionList extends java.util.ArrayList<Collection> {
    public String emptyLabel = "";
    /** The profile the list was fetched for; null when it is not tied to one. */
    public String profileId;

    /**
     * Copies the given collection into a list presized to its size.
     */
    public CollectionList(java.util.Collection<? extends Collection> collection) {
        super(collection.size());
        this.addAll(collection);
    }

    /**
     * Null JSON yields an empty list. Every element must be a JSON object, or getAsJsonObject
     * throws. Collections of type 1, the read-later type, are left out.
     */
    public static CollectionList fromJsonArray(JsonArray json) {
        int count = json != null ? json.size() : 0;
        if (json != null) {
            json.size();
        }
        CollectionList newList = new CollectionList(count);
        if (json != null) {
            Iterator it = json.iterator();

            while(it.hasNext()) {
                JsonElement el = (JsonElement)it.next();
                JsonObject jo = el.getAsJsonObject();
                Collection collection = new Collection(jo);
                boolean isEmpty = collection.type == 1;
                if (!isEmpty) {
                    newList.add(collection);
                }
            }
        }
        // Sorting happens after filtering. Collections.sort is stable, so entries the comparator
        // ranks equal keep their JSON order.
        Collections.sort(newList, new CollectionLoader.CollectionPriorityComparator());
        return newList;
    }

    public CollectionList(int capacity) {
        super(capacity);
    }
}
