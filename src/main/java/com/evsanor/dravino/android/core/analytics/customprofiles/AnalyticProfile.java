/*
 * Models an analytics profile and builds it from JSON whose keys may be spelled in more than one
 * way. The parser fills type, id, trackerID and version. If a config object holds an events array,
 * it also builds a map from event name to pattern string, which ProfileEventTracker reads later.
 * Without such an array, config stays null.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Iterator;

import util.JsonUtils;

public final class AnalyticProfile {
    @Expose
    public AnalyticProfile.ProfileConfig config;
    @Expose
    public String id;
    @Expose
    public int type;
    @Expose
    public String trackerID;
    @Expose
    public long version;

    public static final class AnalyticProfileParser {
        public static final AnalyticProfile parse(JsonElement element) {
            AnalyticProfile profile = new AnalyticProfile();
            JsonObject json = element.getAsJsonObject();
            profile.type = JsonUtils.getInt(json, -1, "type", "Type", "trackerType");
            profile.id = JsonUtils.getString(json, (String) null, "id", "Id");
            profile.trackerID = JsonUtils.getString(json, (String) null, "trackerId", "TrackerId");
            // Each key is tried in turn; -1 marks a missing key, 0 is used when none is found
            String[] versionKeys = {"version", "Version"};
            int i = 0;
            long version;
            while (true) {
                if (i >= 2) {
                    version = 0L;
                    break;
                }
                JsonElement versionElement = JsonUtils.getElement(json, versionKeys[i]);
                if (versionElement != null) {
                    version = versionElement.getAsLong();
                } else {
                    version = -1L;
                }
                // A stored value of -1 counts as absent too, so the next key is tried. Example:
                // with {"Version": 7}, version is missing and gives -1, then Version is read as 7
                // and the loop stops.
                if (version != -1L) {
                    break;
                }
                i++;
            }
            profile.version = version;
            // Config is looked up before config. Lowercase events with name/pattern is checked
            // before capitalized Events with Name/Pattern, and only one of the two arrays is ever
            // read.
            JsonElement configElement = JsonUtils.getFirstElement(json, "Config", "config");
            JsonObject configJson;
            JsonArray events;
            if (configElement != null) {
                configJson = configElement.getAsJsonObject();
                if (configJson.has("events") && configJson.get("events").isJsonArray()) {
                    events = configJson.getAsJsonArray("events");
                    profile.config = new AnalyticProfile.ProfileConfig();
                    Iterator iterator = events.iterator();
                    while (iterator.hasNext()) {
                        JsonObject event = ((JsonElement) iterator.next()).getAsJsonObject();
                        // Each element must be an object holding name and pattern. If one is
                        // missing, get returns null and getAsString throws NullPointerException. A
                        // repeated name keeps the last pattern.
                        profile.config.events.put(event.get("name").getAsString(), event.get("pattern").getAsString());
                    }
                } else if (configJson.has("Events") && configJson.get("Events").isJsonArray()) {
                    events = configJson.getAsJsonArray("Events");
                    profile.config = new AnalyticProfile.ProfileConfig();
                    Iterator iterator = events.iterator();
                    while (iterator.hasNext()) {
                        JsonObject event = ((JsonElement) iterator.next()).getAsJsonObject();
                        profile.config.events.put(event.get("Name").getAsString(), event.get("Pattern").getAsString());
                    }
                }
            }
            return profile;
        }

    }

    /**
     * The map starts empty so the parser can put into it right after creating the config.
     */
    public static final class ProfileConfig {
        @Expose
        public HashMap<String, String> events = new HashMap();
    }
}
