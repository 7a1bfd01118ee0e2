package analytics;

import com.google.gson.JsonObject;

/**
 * One timed reading event. ReadingTimer fills in the start date, the duration and the active
 * (unpaused) duration when the event ends; toJson gives the form that is uploaded or saved.
 */
public class ReadingEvent {
    public String startDate;
    public long duration;
    public long activeDuration;

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("startDate", this.startDate);
        json.addProperty("duration", Long.valueOf(this.duration));
        json.addProperty("activeDuration", Long.valueOf(this.activeDuration));
        return json;
    }
}
