package com.evsanor.dravino.android.reading.nativeflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A bookmark collection (label) of the user: its server id, or the numeric local id of one made
 * offline, its name, type (1 is the default "read later" collection, 2 a publisher/category
 * collection), category, public and pinned flags. selected and position are list state of the
 * screens that show it. Two collections are equal when their ids are. Parcelable, so it travels in
 * fragment arguments and results.
 */
public final class Collection implements Parcelable {
    public static final Parcelable.Creator<Collection> CREATOR = new Parcelable.Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            Collection collection = new Collection();
            collection.id = in.readString();
            collection.name = in.readString();
            collection.category = in.readString();
            collection.type = in.readInt();
            collection.isPublic = in.readInt() != 0;
            collection.pinned = in.readInt() != 0;
            collection.selected = in.readInt() != 0;
            collection.position = in.readInt();
            collection.localId = in.readLong();
            collection.numericId = (Long) in.readValue(Long.class.getClassLoader());
            collection.offlineId = (Long) in.readValue(Long.class.getClassLoader());
            return collection;
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

    public String id;
    public String name;
    public String category;
    public int type;
    public boolean isPublic;
    public boolean pinned;
    public boolean selected;
    public int position;
    /** The local id of a collection made offline; -1 for one the server knows. */
    public Long localId = -1L;
    /** The numeric id written to the offline cache when there is no server id. */
    public Long numericId;
    /** The id of the offline row, when the collection was made offline. */
    public Long offlineId;

    public Collection() {
    }

    /** Reads a server (or collections cache) entry: id, name, type, category, isPublic, pinned. */
    public Collection(JsonObject json) {
        this.id = string(json, "id");
        this.name = string(json, "name");
        if (this.name == null) {
            this.name = "";
        }
        this.category = string(json, "category");
        JsonElement type = json.get("type");
        this.type = type != null && type.isJsonPrimitive() ? type.getAsInt() : 0;
        JsonElement isPublic = json.get("isPublic");
        this.isPublic = isPublic != null && isPublic.isJsonPrimitive() && isPublic.getAsBoolean();
        JsonElement pinned = json.get("pinned");
        this.pinned = pinned != null && pinned.isJsonPrimitive() && pinned.getAsBoolean();
        JsonElement localId = json.get("localId");
        if (localId != null && localId.isJsonPrimitive()) {
            this.localId = localId.getAsLong();
            this.numericId = this.localId;
            this.offlineId = this.localId;
        }
    }

    private static String string(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /** The ids of the collections, in their order. */
    public static Set<String> getIds(Set<Collection> collections) {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        if (collections != null) {
            for (Collection collection : collections) {
                ids.add(collection.id);
            }
        }
        return ids;
    }

    /** The collection's title as the screens show it: its name. */
    public final void setTitle(String title) {
        this.name = title;
    }

    public final String getTitle() {
        return this.name;
    }

    /**
     * The "all" entry is no collection of the user's own: it lists every bookmark, so it has no
     * back navigation and a change to any collection concerns it.
     */
    public final boolean isHidden() {
        return "all".equals(this.id);
    }

    /** The user's default collection ("read later") is type 1. */
    public final boolean isDefault() {
        return this.type == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.category);
        dest.writeInt(this.type);
        dest.writeInt(this.isPublic ? 1 : 0);
        dest.writeInt(this.pinned ? 1 : 0);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeInt(this.position);
        dest.writeLong(this.localId != null ? this.localId : -1L);
        dest.writeValue(this.numericId);
        dest.writeValue(this.offlineId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Collection)) {
            return false;
        }
        String otherId = ((Collection) other).id;
        return this.id != null && this.id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "Collection(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ')';
    }
}
