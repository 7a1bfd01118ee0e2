package com.evsanor.dravino.android.reading.nativeflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.content.res.Configuration;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A section of the home feed (or a category opened from it): its id, title and display type, the
 * style used for its icon and colour, the content locale and whether a header card is shown.
 * Two sections are equal when their ids are; the feed compares sections to know where a new one
 * starts. Parcelable, so a section can travel in fragment arguments.
 */
public final class HomeFeedSection implements Parcelable {
    public static final Parcelable.Creator<HomeFeedSection> CREATOR = new Parcelable.Creator<HomeFeedSection>() {
        @Override
        public HomeFeedSection createFromParcel(Parcel in) {
            HomeFeedSection section = new HomeFeedSection(in.readString());
            section.title = in.readString();
            section.type = in.readInt();
            section.styleName = in.readString();
            section.locale = in.readString();
            section.header = in.readInt() != 0;
            section.subtitle = in.readString();
            section.category = in.readString();
            readIdMap(in, section.pageItemIds);
            readIdMap(in, section.templates);
            return section;
        }

        @Override
        public HomeFeedSection[] newArray(int size) {
            return new HomeFeedSection[size];
        }
    };

    public String id;
    public String title;
    public int type;
    public String styleName;
    public String locale;
    public boolean header;
    /**
     * Line shown under the title in the section header card; null when the service sends none.
     */
    public String subtitle;
    /**
     * Category the section belongs to, used for the header's icon and stripe; null when none.
     */
    public String category;
    /**
     * Ids of the items the article layout placed on the section's page, per page type (1 or 2);
     * a later fill of the same page type replaces them.
     */
    public final Map<Integer, List<Integer>> pageItemIds = new HashMap<>();
    /**
     * Block arrangement of the section's first page per screen orientation
     * (Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE); empty when the service sends none.
     */
    public final Map<Integer, List<Integer>> templates = new HashMap<>();

    /**
     * A section known only by its id (a tag or "default"); the title starts as the id.
     */
    public HomeFeedSection(String id) {
        this.id = id;
        this.title = id;
    }

    /** The section of an article tag: its id and title are the tag's name. */
    public HomeFeedSection(app.issue.Tag tag) {
        this(tag.name);
    }

    /**
     * A section as the home feed service describes it, for example
     * {"Id":"sports","Title":"Sports","Type":4,"Style":"sports","Locale":"en","HasHeader":true}.
     * Missing fields keep their defaults.
     */
    public HomeFeedSection(JsonObject json) {
        this(string(json, "Id"));
        String name = string(json, "Title");
        if (name != null) {
            this.title = name;
        }
        JsonElement typeElement = json.get("Type");
        if (typeElement != null && !typeElement.isJsonNull()) {
            this.type = typeElement.getAsInt();
        }
        this.styleName = string(json, "Style");
        this.locale = string(json, "Locale");
        this.subtitle = string(json, "Subtitle");
        this.category = string(json, "Category");
        JsonElement headerElement = json.get("HasHeader");
        this.header = headerElement != null && !headerElement.isJsonNull() && headerElement.getAsBoolean();
        // "Templates": {"portrait": [3, 1, 2], "landscape": [4, 4]}; other keys are ignored.
        JsonElement templatesElement = json.get("Templates");
        if (templatesElement != null && templatesElement.isJsonObject()) {
            JsonObject templatesObject = templatesElement.getAsJsonObject();
            putTemplate(templatesObject, "portrait", Configuration.ORIENTATION_PORTRAIT);
            putTemplate(templatesObject, "landscape", Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    private void putTemplate(JsonObject templatesObject, String name, int orientation) {
        JsonElement element = templatesObject.get(name);
        if (element == null || !element.isJsonArray()) {
            return;
        }
        JsonArray array = element.getAsJsonArray();
        List<Integer> blocks = new ArrayList<>(array.size());
        for (JsonElement block : array) {
            blocks.add(block.getAsInt());
        }
        templates.put(orientation, blocks);
    }

    private static String string(JsonObject json, String name) {
        JsonElement element = json.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public String getId() {
        return id;
    }

    public boolean hasHeader() {
        return header;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeFeedSection)) {
            return false;
        }
        return Objects.equals(id, ((HomeFeedSection) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "HomeFeedSection(id=" + id + ", title=" + title + ", type=" + type + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(styleName);
        dest.writeString(locale);
        dest.writeInt(header ? 1 : 0);
        dest.writeString(subtitle);
        dest.writeString(category);
        writeIdMap(dest, pageItemIds);
        writeIdMap(dest, templates);
    }

    private static void writeIdMap(Parcel dest, Map<Integer, List<Integer>> map) {
        dest.writeInt(map.size());
        for (Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
            dest.writeInt(entry.getKey());
            dest.writeInt(entry.getValue().size());
            for (Integer value : entry.getValue()) {
                dest.writeInt(value);
            }
        }
    }

    private static void readIdMap(Parcel in, Map<Integer, List<Integer>> map) {
        int entries = in.readInt();
        for (int i = 0; i < entries; i++) {
            int key = in.readInt();
            int count = in.readInt();
            List<Integer> values = new ArrayList<>(count);
            for (int j = 0; j < count; j++) {
                values.add(in.readInt());
            }
            map.put(key, values);
        }
    }
}
