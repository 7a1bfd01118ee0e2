package com.evsanor.dravino.android;

/**
 * One event as posted to the Spoor ingest endpoint (serialised with Gson by SpoorPostTask): what
 * was viewed, when, and who viewed it. Null members are left out of the JSON.
 */
public final class SpoorEvent {
    /** The screen the event is for: "catalog", "replica", "article", ... */
    public final String category;
    /** Always "view": each event reports a screen being shown. */
    public final String action;
    public final Context context;
    public final Device device;

    public SpoorEvent(String category, String action, Context context, Device device) {
        this.category = category;
        this.action = action;
        this.context = context;
        this.device = device;
    }

    public static final class Context {
        /** What on the screen was viewed (an article id); null for the screen itself. */
        public final String label;
        /** The user's reference number at the default service; null without one. */
        public final String userRef;
        /** When the event happened, ISO 8601 in UTC. */
        public final String timestamp;

        public Context(String label, String userRef, String timestamp) {
            this.label = label;
            this.userRef = userRef;
            this.timestamp = timestamp;
        }
    }

    public static final class Device {
        /** The device's Spoor id. */
        public final String spoor_id;

        public Device(String spoorId) {
            this.spoor_id = spoorId;
        }
    }
}
