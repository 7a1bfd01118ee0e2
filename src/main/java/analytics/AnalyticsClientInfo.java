package analytics;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A reading session for the analytics upload: the view it belongs to ("Book", "Radio", ...), its
 * session type and the events collected so far. The device, OS, application and user blocks are
 * shared by every session and set once by AppConfig.setupDeviceInfo.
 */
public final class AnalyticsClientInfo implements Cloneable {
    public static JsonObject deviceInfo;
    public static JsonObject osInfo;
    public static JsonObject appInfo;
    public static JsonObject userInfo;

    public final String view;
    public final int type;
    public ArrayList<ReadingEvent> events = new ArrayList<>();
    public String userTimeOffset;
    public String userCurrentTime;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    public AnalyticsClientInfo(String view, int type) {
        this.view = view;
        this.type = type;
    }

    /** A session is worth sending when it names its view and holds at least one event. */
    public final boolean isValid() {
        return this.view != null && this.events != null && !this.events.isEmpty();
    }

    /** A copy with its own events list, so the original can be cleared after a dispatch. */
    @Override
    public final AnalyticsClientInfo clone() {
        AnalyticsClientInfo copy = new AnalyticsClientInfo(this.view, this.type);
        copy.events = new ArrayList<>(this.events);
        copy.userTimeOffset = this.userTimeOffset;
        copy.userCurrentTime = this.userCurrentTime;
        return copy;
    }
}
